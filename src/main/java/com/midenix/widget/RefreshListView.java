/*
 * LinearLayout that wraps a single ListView inflated from a layout resource, stacks it vertically
 * and forwards setAdapter to it. A scroll listener with empty callbacks is attached at
 * construction.
 */
package com.midenix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.midenix.library.R;

@SuppressLint("NewApi")
public class RefreshListView extends LinearLayout {

	private Context mContext;
	private LayoutInflater mInflater;
	private ListView mListView;

	enum RefreshState {
		STATE_REFRESHING, STATE_REFRESHED
	}

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Inflated with no parent and then added through super.addView, so it becomes the child
		// placed by init.
		mListView = (ListView) mInflater.inflate(R.layout.listview_refresh,
				null);
		// Over-scroll is switched off, so dragging past either end shows no edge effect.
		mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		super.setOrientation(LinearLayout.VERTICAL);
		super.addView(mListView);
		loadEvent();
	}

	private void loadEvent() {
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Each call replaces the inner list's adapter; callers still notify the adapter themselves
	 * after changing its data.
	 */
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}
}
