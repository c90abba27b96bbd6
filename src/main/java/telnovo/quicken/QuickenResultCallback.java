/*
 * Keeps the owning ChargePage in step with feature events from ChargeListener. onSimpleEvent marks
 * a start as in progress and shows a progress dialog. onDetailedEvent later reports the result: it
 * clears the running flag, closes that dialog, sets the enabled flag, adjusts the bubble count and
 * shows a toast. Both methods use event codes 0, 2 and 4 for one-key boost, deep boost and charge
 * protection.
 */
package telnovo.quicken;

import android.text.Html;

import telnovo.ChargeListener;
import telnovo.SettingsStore;

import com.midenix.app.MessageDialog;
import com.midenix.telnovo.OpenBaseQuickenDialog;
import com.midenix.telnovo.OpenBatteryProtect;
import com.midenix.telnovo.OpenCommonQuickenDialog;
import com.midenix.view.SingleToast;

class QuickenResultCallback extends ChargeListener {
    final ChargePage owner;

    QuickenResultCallback(ChargePage page) {
        this.owner = page;
    }

    /**
     * Even codes report a start finishing and odd codes a stop. A stage of -1 means the start
     * failed, so the feature stays disabled.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onDetailedEvent(int event, int stage, Object data) {
        // Stays null for unrecognised events, so no toast appears, but refreshUi still runs.
        String prompt = null;

        switch (event) {
            // one-key boost started
            case 0: {
                // Cleared before the stage check, so a failed start also stops counting as
                // running.
                owner.oneKeyRunning = false;

                // Null if no start event created the dialog first.
                if (owner.oneKeyDialog != null)
                    owner.oneKeyDialog.cancel();

                if (stage == -1) {
                    prompt = "操作异常，可能是操作过程被断电！";
                    break;
                }

                owner.oneKeyEnabled = true;
                prompt = "成功启动一键加速";
                // The bubble count goes up by one for each one-key or deep boost start and down by
                // one for each stop; charge protection leaves it alone.
                owner.bubbleView.changeBubbleCount(1);

                SettingsStore settings = new SettingsStore(owner.context);

                // Spot ads appear only if this setting was turned on, since it defaults to false.
                if (settings.getBoolean("isOpenSpotAds", false))
                    owner.showSpotAd();

                // The tip dialog appears after every successful one-key start until its first
                // button writes false to this setting.
                if (settings.getBoolean("qianghongbao", true)) {
                    MessageDialog dialog = new MessageDialog(owner.context);

                    dialog.setTitle("天天抢红包");
                    dialog.setMessage("\t\t\t\t即日起，本应用每天准时派发支付宝口令红包，您可以点击右下角的"
                            + " 抢红包 按钮进入活动页。");
                    dialog.setButton1("不再提醒", new DisableHongbaoTipListener(this, settings));
                    // The second button has an HTML label in bold colored text and opens the
                    // in-app browser.
                    dialog.setButton2(Html.fromHtml("<font color='#ff3300'><b>去抢红包<b></font>"),
                            new BrowserOpenListener(this));
                    dialog.show();
                }
                break;
            }

            // one-key boost stopped
            case 1:
                // Stop events skip the stage check, so the feature is always marked disabled.
                owner.oneKeyEnabled = false;
                prompt = "已经关闭一键加速";
                owner.bubbleView.changeBubbleCount(-1);
                break;

            // deep boost started
            case 2: {
                owner.deepBoostRunning = false;

                if (owner.deepBoostDialog != null)
                    owner.deepBoostDialog.cancel();

                if (stage == -1) {
                    prompt = "操作异常，可能是操作过程被断电！";
                    break;
                }

                owner.deepBoostEnabled = true;
                prompt = "成功启动深度加速";

                // A warning dialog follows every successful deep boost start.
                owner.showWarningDialog();
                owner.bubbleView.changeBubbleCount(1);
                break;
            }

            // deep boost stopped
            case 3:
                owner.deepBoostEnabled = false;
                prompt = "已经关闭深度加速";
                owner.bubbleView.changeBubbleCount(-1);
                break;

            // charge protection started
            case 4:
                owner.protectRunning = false;

                if (stage == -1) {
                    prompt = "操作异常，可能是操作过程被断电！";
                    break;
                }

                owner.protectEnabled = true;
                prompt = "成功启动充电保护";
                break;

            // charge protection stopped
            case 5:
                owner.protectEnabled = false;
                prompt = "已经关闭充电保护";
                break;
        }

        if (prompt != null)
            SingleToast.showText(owner.context, prompt);

        // Runs for every event, including failed starts and unknown codes, so the page shows the
        // flags just set.
        owner.refreshUi();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSimpleEvent(int event, Object data) {
        // Stop codes and other values are ignored here.
        switch (event) {
            case 0:
                owner.oneKeyRunning = true;
                // The dialog is stored on the page so the matching detailed event can cancel it.
                owner.oneKeyDialog = new OpenCommonQuickenDialog(owner.context);
                owner.oneKeyDialog.show();
                break;

            case 2:
                owner.deepBoostRunning = true;
                owner.deepBoostDialog = new OpenBaseQuickenDialog(owner.context);
                owner.deepBoostDialog.show();
                break;

            case 4:
                owner.protectDialog = new OpenBatteryProtect(owner.context);
                owner.protectDialog.show();
                owner.protectRunning = true;
                break;
        }
    }
}
