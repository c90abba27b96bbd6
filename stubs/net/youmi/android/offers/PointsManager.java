// Stand-in for the ad SDK's points account, which no registry serves: the balance starts at 0
// (nothing earned) and only a test's own call to setPoints changes it, besides spending.
package net.youmi.android.offers;

import android.content.Context;

public class PointsManager {
	private static PointsManager instance;
	private int points;

	public static PointsManager getInstance(Context context) {
		if (instance == null)
			instance = new PointsManager();
		return instance;
	}

	public int queryPoints() {
		return points;
	}

	public boolean spendPoints(int amount) {
		if (amount > points)
			return false;
		points -= amount;
		return true;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
