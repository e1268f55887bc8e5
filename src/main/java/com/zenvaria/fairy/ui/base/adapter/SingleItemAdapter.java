/*
 * Builds a SeizeAdapter around one section: of creates a new adapter and passes the given section
 * to setSections before returning it.
 */
package com.zenvaria.fairy.ui.base.adapter;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeAdapter;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeSection;

public class SingleItemAdapter extends SeizeAdapter {

    public static SingleItemAdapter of(SeizeSection section) {
        SingleItemAdapter siAdapter = new SingleItemAdapter();
        siAdapter.setSections(section);
        return siAdapter;
    }
}
