/*
 * Turns an item into a result, such as an integer view type.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview.adapter;

public interface ItemTypeMapper<Item,Result> {
    public Result map(Item t);
}
