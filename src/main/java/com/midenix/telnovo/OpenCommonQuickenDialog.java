package com.midenix.telnovo;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midenix.view.XuanView;

public class OpenCommonQuickenDialog extends Dialog {

	private XuanView xv_docquicken;
	private Context mContext;
	private LayoutInflater mInflater;
	private View mView;
	private TextView txt_docquicken;

	private void init() {
		mContext = getContext();
		mInflater = getLayoutInflater();
		mView = mInflater.inflate(R.layout.dialog_open_common_quicken, null);
		setCancelable(false);
		setContentView(mView);
		txt_docquicken = (TextView) findViewById(R.id.txt_docquicken);
		xv_docquicken = (XuanView) findViewById(R.id.xv_docquicken);

	}

	public OpenCommonQuickenDialog(Context context) {
		// Uses the YellowToastTheme style instead of the default dialog theme.
		super(context, R.style.YellowToastTheme);
		init();
	}

	/**
	 * Since the dialog is not cancelable, only an explicit cancel() call, or a dismiss that takes the
	 * XuanView off the window, stops its spin.
	 */
	@Override
	public void cancel() {
		super.cancel();
		xv_docquicken.setStopXuan(true);
	}
}
