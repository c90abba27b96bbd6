// Stand-in for the ad SDK's banner size, which no registry serves.
package net.youmi.android.banner;

public class AdSize {
	public static final AdSize FIT_SCREEN = new AdSize();
}
