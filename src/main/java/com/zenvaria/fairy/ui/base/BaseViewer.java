/*
 * A DefaultNotifier whose resource-id dialog variant looks up the string through ResourceUtil and
 * shows it with showDialog.
 */
package com.zenvaria.fairy.ui.base;

import android.content.Context;

import com.zenvaria.fairy.util2.ResourceUtil;
import com.zenvaria.support.notify.DefaultNotifier;

public class BaseViewer extends DefaultNotifier {

	public BaseViewer(Context context) {
		super(context);
	}

	@Override
	public void showDialogRes(int res) {
		showDialog(ResourceUtil.getStringRes(res));
	}
}
