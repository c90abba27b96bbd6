/*
 * A dialog that shows a vertical list of text menu entries. Each addMenuItem call inflates one
 * row, stores it in lvMenuItemList and refreshes the adapter, which hands the stored views
 * straight to the ListView. Tapping a row first runs the onMenuItemSelected hook, then cancels the
 * dialog, then forwards the click to the registered listener, if there is one.
 */
package com.midenix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midenix.library.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog extends FloatDialog {
	private Context mContext;
	private View mLayout;
	private LayoutInflater mInflater;
	private ListView lv_menu;
	/**
	 * Rows are kept as finished views in the order they were added, so a row's position equals its
	 * addMenuItem call index, starting at zero.
	 */
	List<View> lvMenuItemList = new ArrayList<View>();
	private BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return lvMenuItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return lvMenuItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// Ignores convertView and returns the stored view, so each row keeps its own view for the
		// life of the dialog.
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return lvMenuItemList.get(position);
		}
	};
	OnItemClickListener onMenuItemSelectedListener = null;

	public MenuDialog(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mInflater = super.getLayoutInflater();
		mLayout = mInflater.inflate(R.layout.dialog_menu, null);
		super.setContentView(mLayout);
		lv_menu = (ListView) findViewById(R.id.lv_dmenu_menu);
		lv_menu.setAdapter(adapter);

		loadEvent();
	}

	/** 加载事件 */
	private void loadEvent() {
		lv_menu.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// The hook runs and the dialog is cancelled before the external listener sees the
				// click, so that listener runs after cancel has been requested.
				onMenuItemSelected(position);
				cancel();
				if (null != onMenuItemSelectedListener)
					onMenuItemSelectedListener
							.onItemClick(parent, view, position, id);
			}
		});
	}

	public void addMenuItem(CharSequence menu) {
		View view = mInflater.inflate(R.layout.lv_dmenu_menu_item, null);
		TextView txt_ldmitem_title = (TextView) view
				.findViewById(R.id.txt_ldmitem_title);
		txt_ldmitem_title.setText(menu);
		lvMenuItemList.add(view);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Empty hook for subclasses; index is the tapped row's position, e.g. 0 for the first
	 * addMenuItem call.
	 */
	public void onMenuItemSelected(int index) {
	}

	public void setMenuWidth(int w) {
		// Sets the width field on the list's existing layout params object in place; this method
		// requests no relayout.
		ViewGroup.LayoutParams pg = lv_menu.getLayoutParams();
		pg.width = w;
	}
	
	public void setOnMenuItemSelectedListener(
			OnItemClickListener onMenuItemSelectedListener) {
		this.onMenuItemSelectedListener = onMenuItemSelectedListener;
	}
}
