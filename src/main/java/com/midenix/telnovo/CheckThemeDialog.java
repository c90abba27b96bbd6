/*
 * A dialog with a grid of six theme preview images. Tapping one cancels the dialog and saves the
 * color at the same index of theme_color_from_low_to_high as themeColor in the group_default
 * settings store. Field initializers run after the BaseDialog constructor, so the context, the
 * inflater and the inflated view exist before the constructor body uses them.
 */
package com.midenix.telnovo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import telnovo.SettingsStore;

import com.midenix.AdapterAbsListView;
import com.midenix.app.BaseDialog;

public class CheckThemeDialog extends BaseDialog {
	/**
	 * Valid here because field initializers run only after super(context) returns.
	 */
	private Context mContext = this.getContext();
	private LayoutInflater mInflater = CheckThemeDialog.this
			.getLayoutInflater();
	private View mView = mInflater.inflate(R.layout.dialog_checktheme, null);
	private GridView gv_content;
	int[] colors = null;
	private AdapterAbsListView adapter;
	private int[] drawables = { R.drawable.checktheme01,
			R.drawable.checktheme02, R.drawable.checktheme03,
			R.drawable.checktheme04, R.drawable.checktheme05,
			R.drawable.checktheme06
	};

	public CheckThemeDialog(Context context) {
		super(context);
		// Grid position i maps to colors[i], so the array needs at least six entries, or tapping a
		// later tile throws ArrayIndexOutOfBoundsException.
		colors = mContext.getResources().getIntArray(R.array.theme_color_from_low_to_high);
		this.setContentView(mView);
		this.setTitle("请选择皮肤");
		loadLayout();
		loadEvent();
	}

	private void loadEvent() {
		gv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				onCheckColor(colors[position]);
			}
		});
	}

	private void loadLayout() {
		gv_content = (GridView) findViewById(R.id.gv_cta_content);
		adapter = new AdapterAbsListView();
		gv_content.setAdapter(adapter);
		// The order of drawables sets the grid order and therefore which color each tile selects.
		for (int drawable : drawables) {
			View view = mInflater.inflate(R.layout.vz_vg_catagory, null);
			ImageView img_vgucc_icon = (ImageView) view.findViewById(R.id.img_vgucc_icon);
			img_vgucc_icon.setImageResource(drawable);
			adapter.addView(view);
		}
		adapter.notifyDataSetChanged();
	}

	protected void onCheckColor(int themeColor) {
		// The dialog is cancelled first, then the chosen color is stored under themeColor.
		this.cancel();
		new SettingsStore(mContext, "group_default").putInt(
				"themeColor", themeColor);
	}
}
