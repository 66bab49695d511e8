// Stand-in for the ad network, which is not part of this project: it only logs each
// interstitial request and shows nothing.
package com.talletro.ganeshagame.desktop;

import com.talletro.ganeshagame.utilities.AdLoader;
import com.badlogic.gdx.Gdx;

public class AdLoaderStandIn implements AdLoader {

	@Override
	public void displayInterstitialAdd() {
		Gdx.app.log("AdLoaderStandIn", "interstitial ad requested");
	}
}
