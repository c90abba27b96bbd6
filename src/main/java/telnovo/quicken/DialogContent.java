package telnovo.quicken;

/**
 * Holds a feature row's title, message and on state.
 */
class DialogContent {
	boolean enabled;
	CharSequence title;
	CharSequence message;
	final ChargePage owner;

	DialogContent(ChargePage page) {
		this.owner = page;
	}
}
