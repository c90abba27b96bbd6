/*
 * Builds a dialog from a fixed frame that holds a title, a content area and a row of two buttons,
 * and looks those views up once at construction. The content setters fill the inner area,
 * replacing what it held, rather than the window. The button setters wrap the caller's listener so
 * that, by default, a click cancels the dialog first. On show, a title or button row that was
 * never set is collapsed to zero height.
 */
package com.midenix.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midenix.library.R;

/**
 * 基础对话框
 */
public class BaseDialog extends Dialog {

	private Context mContext;
	private LayoutInflater mInflater;
	private View baseView;
	private TextView txtTitle;
	private LinearLayout linButtons;
	private ViewGroup contentViewGroup;
	private Button btnButton1, btnButton2;
	/**
	 * Set by setTitle and the button setters; show reads them to decide which parts to collapse.
	 */
	private boolean isSettedTitle, isSettedBtns;

	public BaseDialog(Context context) {
		super(context, R.style.dialog_base);
		init(context);
	}

	protected BaseDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		baseView = mInflater.inflate(R.layout.dialog_base, null);
		// Calls the platform version because this class's setContentView overloads only fill the
		// inner area; the frame must be in the window before loadLayout looks up its views.
		super.setContentView(baseView);
		loadLayout();
		loadEvent();
	}

	private void loadEvent() {

	}

	private void loadLayout() {
		txtTitle = (TextView) findViewById(R.id.txt_dbase_title);
		contentViewGroup = (ViewGroup) findViewById(R.id.lin_dbase_loader);
		linButtons = (LinearLayout) findViewById(R.id.lin_dbase_btns);
		btnButton1 = (Button) findViewById(R.id.btn_ldbtns_1);
		btnButton2 = (Button) findViewById(R.id.btn_ldbtns_2);
	}
	
	public void setButton1(CharSequence text, View.OnClickListener listener){
		setButton1(text, listener, true);
	}
	
	/**
	 * With cancel true the dialog is cancelled before the listener runs; a null listener is
	 * allowed.
	 */
	public void setButton1(CharSequence text, final View.OnClickListener listener, final boolean cancel){
		btnButton1.setText(text);
		btnButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(cancel)
					cancel();
				if(listener != null){
					listener.onClick(arg0);
				}
			}
		});
		// Setting either button keeps the whole row visible at show, including the other button.
		isSettedBtns = true;
	}
	
	public void setButton2(CharSequence text, View.OnClickListener listener){
		setButton2(text, listener, true);
	}
	
	public void setButton2(CharSequence text, final View.OnClickListener listener, final boolean cancel){
		btnButton2.setText(text);
		btnButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(cancel)
					cancel();
				if(listener != null){
					listener.onClick(arg0);
				}
			}
		});
		isSettedBtns = true;
	}
	
	public void setContentView(int resId) {
		View content = mInflater.inflate(resId, null);
		setContentView(content);
	}

	public void setContentView(View content) {
		// Only the last view set stays in the inner area.
		contentViewGroup.removeAllViews();
		contentViewGroup.addView(content);
	}

	public void setContentView(View content, ViewGroup.LayoutParams params) {
		setContentView(content);
		content.setLayoutParams(params);
	}

	public void setTitle(int resId) {
		setTitle(mContext.getResources().getString(resId));
	}

	public void setTitle(CharSequence title) {
		txtTitle.setText(title);
		isSettedTitle = true;
	}

	public void show() {
		if(!isSettedTitle){
			ViewGroup.LayoutParams params = txtTitle.getLayoutParams();
			params.height = 0;
			txtTitle.setLayoutParams(params);
		}
		if(!isSettedBtns){
			ViewGroup.LayoutParams params = linButtons.getLayoutParams();
			params.height = 0;
			linButtons.setLayoutParams(params);
			// The divider above the buttons is hidden but still takes up its space.
			findViewById(R.id.txt_dbase_cutline_content_btns).setVisibility(View.INVISIBLE);
		}
		super.show();
	}

}
