/*
 * Minimal XActivity subclass whose layout id is 0 and whose list callback does nothing.
 */
package com.ft.pdf.ui;

import com.ft.pdf.base.XActivity;

import app.ui.DataItem;

import java.util.List;

public class TestActivity extends XActivity {

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void onListLoaded(List<DataItem> list) {

	}

}
