/*
 * Non-cancelable dialog that lists the ldc_name strings one row at a time and ticks each finished
 * row. A worker thread sends updateHandler arg1 values 0 through the array length, one every 1950
 * ms. The handler marks row i-1 with the ok image and then appends row i. The adapter serves the
 * row views kept in ldcItems, so each row keeps its tick.
 */
package com.midenix.telnovo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midenix.ThreadManager;
import com.midenix.app.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class OpenBaseQuickenDialog extends BaseDialog {
	String[] ldcTextArray;
	private ListView lv_dobquicken_content;
	List<View> ldcItems = new ArrayList<View>();

	void addContentItem(CharSequence text) {
		View v = mInflater.inflate(R.layout.item_record, null);
		TextView tx = (TextView) v.findViewById(R.id.txt_irecord_content);
		tx.setText(text);
		ldcItems.add(v);
	}

	/**
	 * convertView is ignored and each position returns its own stored view, so tick images set on
	 * a row stay with that row.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return ldcItems.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public Object getItem(int position) {
			return ldcItems.get(position);
		}

		@Override
		public int getCount() {
			return ldcItems.size();
		}
	};

	/**
	 * 初始化
	 */
	private void init() {
		ldcTextArray = mContext.getResources().getStringArray(R.array.ldc_name);
		lv_dobquicken_content = (ListView) findViewById(R.id.lv_dobquicken_content);
		lv_dobquicken_content.setAdapter(adapter);
		startUpdate();
	}

	private Context mContext;
	private LayoutInflater mInflater;
	private View mView;

	public OpenBaseQuickenDialog(Context context) {
		super(context);
		mContext = getContext();
		mInflater = getLayoutInflater();
		mView = mInflater.inflate(R.layout.dialog_open_base_quicken, null);
		setContentView(mView);
		setCancelable(false);
		// Runs last because it needs the content view for findViewById and the field-initialized
		// adapter, handler and runnable.
		init();
	}

	Handler updateHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int i = msg.arg1;

			// With 3 names the messages are 0 to 3: 0 adds row 0, 1 ticks row 0 and adds row 1, 2
			// ticks row 1 and adds row 2, and 3 only ticks row 2.
			if (i > 0) {
				ImageView lastImg = (ImageView) ldcItems.get(i - 1)
						.findViewById(R.id.img_irecord_ok);
				lastImg.setImageResource(R.drawable.ok);
			}
			if (i < ldcTextArray.length) {

				addContentItem(ldcTextArray[i]);
				adapter.notifyDataSetChanged();
			}
		};
	};

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			int count = ldcTextArray.length;
			// The bound is <= so one extra message ticks the last row; the whole run takes (length
			// + 1) × 1950 ms.
			for (int i = 0; i <= count; i++) {
				Message message = updateHandler.obtainMessage();
				message.arg1 = i;
				message.sendToTarget();
				ThreadManager.sleep(1950);
			}
		}
	};

	private void startUpdate() {
		Thread t = new Thread(runnable);
		t.start();
	}
}
