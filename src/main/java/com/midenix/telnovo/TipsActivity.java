/*
 * Pages through the array_tips strings. Each tip becomes an item_aplast view with the custom
 * typeface, kept in pageViewList, and the PagerAdapter adds and removes those same view objects.
 * The background uses the stored themeColor, falling back to R.color.theme_color, and the back bar
 * finishes the activity.
 */
package com.midenix.telnovo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import telnovo.SettingsStore;

import com.midenix.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class TipsActivity extends Activity {

	private ViewPager mViewPage;
	private SettingsStore mAppData;
	private View mLayout;

	private LinearLayout lin_rabar_back;

	private void addItem(CharSequence text) {
		View view = getLayoutInflater().inflate(R.layout.item_aplast, null);
		TextView tip = (TextView) view.findViewById(R.id.txt_aplast_tip);
		tip.setText(text);
		tip.setTypeface(TypefaceManager.getTypeface(this,
				"fangzhenglantingxihei.ttf"));
		pageViewList.add(view);
	}

	List<View> pageViewList = new ArrayList<View>();

	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return view == arg1;
		}

		@Override
		public int getCount() {

			return pageViewList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViewList.get(position);

			container.addView(view);
			return view;
		};

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same stored view that instantiateItem added, so a page keeps its view
			// when paged back to.
			container.removeView(pageViewList.get(position));
		}
	};
	private String[] tipsArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppData = new SettingsStore(this);
		// The resource color is only the default for when no themeColor has been stored.
		int themeColor = mAppData.getInt("themeColor",
				getResources().getColor(R.color.theme_color));

		mLayout = getLayoutInflater().inflate(R.layout.activity_aplast, null);
		mLayout.setBackgroundColor(themeColor);
		setContentView(mLayout);

		tipsArray = getResources().getStringArray(R.array.array_tips);

		lin_rabar_back = (LinearLayout) findViewById(R.id.lin_rabar_back);
		mViewPage = (ViewPager) findViewById(R.id.viewPager);
		// The adapter is attached while the list is still empty, so its count is 0 until the loop
		// below.
		mViewPage.setAdapter(adapter);

		lin_rabar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		for (String tip : tipsArray) {
			addItem(tip);
		}
		// ViewPager requires notifyDataSetChanged when getCount changes after setAdapter; without
		// it the pager stays empty or throws.
		adapter.notifyDataSetChanged();
	}
}
