/*
 * Click handler that starts BrowserActivity with an explicit intent, using the context of the page
 * that owns the callback.
 */
package telnovo.quicken;

import android.content.Intent;
import android.view.View;

import com.midenix.telnovo.BrowserActivity;

class BrowserOpenListener implements View.OnClickListener {

	final QuickenResultCallback callback;

	BrowserOpenListener(QuickenResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
        it.setClass(callback.owner.context, BrowserActivity.class);
        callback.owner.context.startActivity(it);
	}
	
}
