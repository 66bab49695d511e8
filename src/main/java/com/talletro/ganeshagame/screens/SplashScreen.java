/*
 * Splash screen whose stage shows the centred mantra image and runs a delay-then-run action that
 * hands off to a half-second fade into the home screen.
 */
package com.talletro.ganeshagame.screens;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.GaneshaGame;
import com.talletro.ganeshagame.utilities.AbstractScreen;
import com.talletro.ganeshagame.utilities.ActorFast;
import com.talletro.ganeshagame.utilities.TransitionManager;
import com.talletro.ganeshagame.utilities.TransitionType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Shows the mantra for two seconds, then fades into the home screen.
 */
public class SplashScreen extends AbstractScreen {

	public SplashScreen(final GaneshaGame game) {
		super(game);
		ActorFast mantra = new ActorFast(Assets.instance.others.mantra);
		// Centres on the 800x480 stage: an image 200 wide starts at x 300.
		mantra.setPosition(400 - mantra.getWidth() / 2, 240 - mantra.getHeight() / 2);
		stage.addActor(mantra);

		// The delay counts stage act time, so the switch comes after about two seconds of rendered
		// frames. The tests see the splash at 1.9 s and the transition at 2.1 s.
		stage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
			@Override
			public void run() {
				// The manager is built before the home screen, so the home stage built last
				// keeps the input, and showHomeScreen records it for pause and resume.
				TransitionManager transition = new TransitionManager(game);
				transition.fadeScreens(TransitionType.FADE, SplashScreen.this, (AbstractScreen) game.showHomeScreen(), .5f);
			}
		})));
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
}
