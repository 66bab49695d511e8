/*
 * Acts as the libGDX Game entry point: create loads all shared assets through Assets and then
 * opens the splash screen, and each show method builds a fresh screen, makes it current and
 * returns it. The most recent screen is kept in currentScreen, which pause and resume forward to.
 * dispose lets Game hide the active screen before the shared assets are released.
 */
package com.talletro.ganeshagame;

import com.talletro.ganeshagame.screens.HomeScreen;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.talletro.ganeshagame.screens.PowersScreen;
import com.talletro.ganeshagame.screens.SplashScreen;
import com.talletro.ganeshagame.utilities.AbstractScreen;
import com.talletro.ganeshagame.utilities.AdLoader;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

public class GaneshaGame extends Game {

	// Logging
	public static final String LOG = GaneshaGame.class.getSimpleName();

	/**
	 * Stays null when the no-argument constructor is used, so any reader has to handle that case.
	 */
	public AdLoader adLoader = null;

	private AbstractScreen currentScreen;

	public GaneshaGame() {};

	public GaneshaGame(AdLoader adLoader) {
		this.adLoader = adLoader;
	}
	
	@Override
	public void create () {
		Gdx.app.log(LOG, "creating game");
		// Runs before any screen is created, so the Assets fields are filled by the time the
		// splash screen exists.
		Assets.instance.init(new AssetManager());
		showSplashScreen();
	}

	public Screen showPowersScreen() {
		// A new screen is built on every call, and setScreen hides the previous one without
		// disposing it.
		currentScreen = new PowersScreen(this);
		setScreen(currentScreen);
		return currentScreen;
	}

	public Screen showHomeScreen() {
		currentScreen = new HomeScreen(this);
		setScreen(currentScreen);
		return currentScreen;
	}

	public Screen showLevelScreen () {
		currentScreen = new LevelScreen(this);
		setScreen(currentScreen);
		return currentScreen;
	}

	public Screen showLevelScreen (boolean mor_power, boolean mouse_power, boolean parvati_chandan, boolean twox) {
		// Passes the four power flags on to LevelScreen; the no-argument version above builds the
		// screen without them.
		currentScreen = new LevelScreen(this, mor_power, mouse_power, parvati_chandan, twox);
		setScreen(currentScreen);
		return currentScreen;
	}

	public Screen showSplashScreen () {
		currentScreen = new SplashScreen(this);
		setScreen(currentScreen);
		return currentScreen;
	}

	@Override
	public void dispose () {
		super.dispose();
		Gdx.app.log(LOG, "closing game");
		Assets.instance.dispose();
	}

	@Override
	public void render () {		
		super.render(); 
	}

	@Override
	public void resize (int width, int height) {
		super.resize(width, height);
		Gdx.app.log(LOG, "resizing into " + width + " X " + height);
	}

	@Override
	public void pause () {
		Gdx.app.log(LOG, "pausing game");
		// Forwards to the screen recorded by the show methods instead of calling super, which
		// relies on create having set currentScreen through showSplashScreen.
		currentScreen.pause();
	}

	@Override
	public void resume () {
		currentScreen.resume();
		Gdx.app.log(LOG, "resuming game");
	}
}
