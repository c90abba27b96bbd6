/*
 * A list adapter whose rows are views created ahead of time, so each position always returns the
 * same view instance.
 */
package com.midenix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以现成视图为行的适配器
 */
public class AdapterAbsListView extends BaseAdapter {
	/**
	 * List order is row position. addView and removeAll notify no observers, so the caller must
	 * refresh the list.
	 */
	private List<View> mViews = new ArrayList<View>();

	/**
	 * 添加一行
	 */
	public void addView(View view) {
		mViews.add(view);
	}

	/**
	 * 清空所有行
	 */
	public void removeAll() {
		mViews.clear();
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public Object getItem(int position) {
		return mViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are reused after removeAll and new adds.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mViews.get(position);
	}
}
