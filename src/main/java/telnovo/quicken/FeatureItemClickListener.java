/*
 * Maps taps on the feature list to the owning page. Rows 0 to 2 each switch one feature, and only
 * turning a feature off goes through a confirmation. Row 3 opens a notice that leads to the offers
 * dialog. Other positions do nothing.
 */
package telnovo.quicken;

import android.view.View;
import android.widget.AdapterView;

import telnovo.NetworkUtils;

import com.midenix.app.MessageDialog;
import com.midenix.view.SingleToast;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {

	final ChargePage owner;

	FeatureItemClickListener(ChargePage page) {
		this.owner = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			// When the feature is on, closing asks for confirmation first; when it is off, the
			// toggle runs at once.
			if (owner.oneKeyEnabled)
				owner.confirmCloseOneKey();
			else
				owner.toggleOneKey();
			break;
		case 1:
			if (owner.deepBoostEnabled)
				owner.confirmCloseDeepBoost();
			else
				owner.toggleDeepBoost();
			break;
		case 2:
			if (owner.protectEnabled)
				owner.confirmCloseProtect();
			else
				owner.toggleProtect();
			break;
		case 3:
			// Without Wi-Fi, a toast warns about data use and the notice dialog is not shown.
			if (!NetworkUtils.isWifiConnected(owner.context)) {
				SingleToast.showText(owner.context, "此项功能较耗费流量，请先连接WiFi再打开。");
				break;
			}

			MessageDialog dialog = new MessageDialog(owner.context);
			dialog.setTitle("温馨提示");
			dialog.setMessage("致用户：如误触下载 推荐应用 无法停止，可以强制关闭本软件。");
			dialog.setButton1("取消", null);
			// Only the second button leads on to the offers dialog; the first button has no
			// listener.
			dialog.setButton2("我知道啦", new WifiWarningOkListener(this));
			dialog.show();
			break;
		}
	}
}
