package telnovo.quicken;

/**
 * Holds a dialog's title, message and cancelable flag.
 */
class DialogContent {
	boolean cancelable;
	CharSequence title;
	CharSequence message;
	final ChargePage owner;

	DialogContent(ChargePage page) {
		this.owner = page;
	}
}
