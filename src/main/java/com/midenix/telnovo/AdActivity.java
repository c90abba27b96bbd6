/*
 * A screen that shows the activity_adactivity layout and closes when its bar view is tapped.
 * onCreate must look up the bar before loadEvent attaches the click listener.
 */
package com.midenix.telnovo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

public class AdActivity extends Activity {
	private RelativeLayout rel_aad_bar;

	private void loadEvent() {
		rel_aad_bar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adactivity);
		rel_aad_bar = (RelativeLayout) findViewById(R.id.rel_aad_bar);
		loadEvent();
	}
}
