/*
 * Shows a RefreshListView filled with one plain text row per entry of a string-array resource; the
 * adapter is attached first, every row is added, and the adapter is notified once after the loop.
 */
package com.midenix.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.midenix.AdapterAbsListView;
import com.midenix.library.R;
import com.midenix.widget.RefreshListView;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	private RefreshListView mRefreshListView;
	private AdapterAbsListView adapter;

	private String[] textArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mRefreshListView = (RefreshListView) findViewById(R.id.rlv_main);

		adapter = new AdapterAbsListView();
		textArray = getResources().getStringArray(R.array.lv_main);
		mRefreshListView.setAdapter(adapter);
		for (String s : textArray)
			addItem(s);
		adapter.notifyDataSetChanged();
	}

	private void addItem(CharSequence s) {
		// With a null parent, the root layout attributes of the row layout are not turned into
		// layout params here.
		TextView item = (TextView) getLayoutInflater().inflate(
				android.R.layout.simple_list_item_1, null);
		item.setText(s);
		adapter.addView(item);
	}
}
