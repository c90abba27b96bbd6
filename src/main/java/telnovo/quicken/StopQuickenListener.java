/*
 * Click handler that creates an OffersWall for the page's context and shows its offers.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.OffersWall;

class StopQuickenListener implements View.OnClickListener {
	final ChargePage owner;

	StopQuickenListener(ChargePage page) {
		this.owner = page;
	}

	@Override
	public void onClick(View v) {
		OffersWall.create(owner.context).showOffers();
	}
}
