/*
 * A dialog whose content is one message text view. Both constructors run init, which inflates the
 * layout and finds the text view, so setMessage can be called as soon as the dialog is
 * constructed.
 */
package com.midenix.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midenix.library.R;

public class MessageDialog extends BaseDialog {
	private Context mContext;
	private LayoutInflater mInflater;
	private TextView txtMessage;
	private View mView;

	public MessageDialog(Context context) {
		super(context);
		init(context);
	}

	public MessageDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	/**
	 * 初始化控件
	 */
	private void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mView = mInflater.inflate(R.layout.dialog_message, null);
		setContentView(mView);
		txtMessage = (TextView) findViewById(R.id.txt_dmessage_msg);
	}

	public void setMessage(int resId) {
		// The string is looked up through the context passed at construction; getString throws
		// Resources.NotFoundException for an unknown id.
		txtMessage.setText(mContext.getResources().getString(resId));
	}

	public void setMessage(CharSequence msg) {
		txtMessage.setText(msg);
	}
}
