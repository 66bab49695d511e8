/*
 * Platform hook through which game code asks for an interstitial ad.
 */
package com.talletro.ganeshagame.utilities;

public interface AdLoader {

	public void displayInterstitialAdd();
	
}
