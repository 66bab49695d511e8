/*
 * A screen that runs between two other screens. It becomes the game's screen, animates both stage
 * roots with fade or slide actions and renders both every frame. When the leaving screen's action
 * sequence ends, it hands the game to the target screen. inScreen is the leaving screen and
 * outScreen the target; both are set at the start of each transition and read by render().
 */
package com.talletro.ganeshagame.utilities;

import com.talletro.ganeshagame.GaneshaGame;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class TransitionManager extends AbstractScreen {

	public Screen inScreen;
	public Screen outScreen;

	public TransitionManager(GaneshaGame game) {
		super(game);
	}
	
	public void fadeScreens(TransitionType type,AbstractScreen nextScreen) {
		this.fadeScreens(type,nextScreen, .5f);
	}

	public void fadeScreens(TransitionType type,AbstractScreen nextScreen, float time) {
		AbstractScreen inScreen = (AbstractScreen) game.getScreen();
		// While a transition is running the game's screen is this manager, so its pending target
		// is treated as the screen now leaving.
		if(inScreen instanceof TransitionManager){
			inScreen = (AbstractScreen) outScreen;
		}
		this.fadeScreens(type,inScreen,nextScreen,time);
	}
	
	public void fadeScreens(TransitionType type,final AbstractScreen currentScreen,final AbstractScreen nextScreen, float duration) {
		inScreen = currentScreen;
		outScreen = nextScreen;

		// Clearing actions and restoring position and colour on both roots undoes any offset or
		// alpha left by an earlier, interrupted transition.
		nextScreen.stage.getRoot().clearActions();
		nextScreen.stage.getRoot().setPosition(0, 0);
		nextScreen.stage.getRoot().setColor(Color.WHITE);
		
		currentScreen.stage.getRoot().clearActions();
		currentScreen.stage.getRoot().setPosition(0, 0);
		currentScreen.stage.getRoot().setColor(Color.WHITE);
		
		currentScreen.hide();
		nextScreen.show();
	

		// From here the game renders this manager, which draws both screens until a run action
		// hands over.
		game.setScreen(this);
		
		
		switch (type) {
		case FADE:
			nextScreen.stage.addAction(Actions.sequence(Actions.fadeIn(duration)));
			// The trailing colour action restores full opacity after the hand-over, so the faded
			// screen is visible if it is shown again.
			currentScreen.stage.addAction(Actions.sequence(Actions.fadeOut(duration), Actions.run(new Runnable() {
				@Override
				public void run() {
					game.setScreen(outScreen);
				}
			}),Actions.color(Color.WHITE)));
			break;
		case SLIDE_LEFT_RIGHT:
			// With an 800-wide stage, the target starts at x -800 and the leaving screen moves to
			// 800, both easing with exp10Out over the duration.
			nextScreen.stage.getRoot().setPosition(-nextScreen.stage.getWidth(), 0);
			nextScreen.stage.addAction(Actions.sequence(Actions.moveTo(0, 0, duration, Interpolation.exp10Out)));
			currentScreen.stage.addAction(
			Actions.sequence(Actions.moveTo(currentScreen.stage.getWidth(), 0, duration, Interpolation.exp10Out),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					game.setScreen(nextScreen);
				}				
			}))
			);
			break;
		case SLIDE_RIGHT_LEFT:		
			nextScreen.stage.getRoot().setPosition(nextScreen.stage.getWidth(), 0);
			nextScreen.stage.addAction(Actions.sequence(Actions.moveTo(0, 0, duration, Interpolation.exp10Out)));
			currentScreen.stage.addAction(
			Actions.sequence(Actions.moveTo(-currentScreen.stage.getWidth(), 0, duration, Interpolation.exp10Out),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					game.setScreen(nextScreen);
				}				
			}))
			);
			break;
		case SLIDE_UP_DOWN:			
			nextScreen.stage.getRoot().setPosition(0, -nextScreen.stage.getHeight());
			nextScreen.stage.addAction(Actions.sequence(Actions.moveTo(0, 0, duration, Interpolation.exp10Out)));
			currentScreen.stage.addAction(
			Actions.sequence(Actions.moveTo(0, currentScreen.stage.getHeight(), duration, Interpolation.exp10Out),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					game.setScreen(nextScreen);
				}				
			}))
			);
			break;
		case SLIDE_DOWN_UP:	
			nextScreen.stage.getRoot().setPosition(0, nextScreen.stage.getHeight());
			nextScreen.stage.addAction(Actions.sequence(Actions.moveTo(0, 0, duration, Interpolation.exp10Out)));
			currentScreen.stage.addAction(
			Actions.sequence(Actions.moveTo(0, -currentScreen.stage.getHeight(), duration, Interpolation.exp10Out),
			Actions.run(new Runnable() {
				@Override
				public void run() {
					game.setScreen(nextScreen);
				}				
			}))
			);
			break;
		default:
			break;
		}

	}
	
	@Override
	public void render(float delta) {
		// The target renders first and the leaving screen second, each through its own render,
		// which in AbstractScreen acts and draws its stage.
		outScreen.render(delta);		
		inScreen.render(delta);
	}
	
	@Override
	public void pause() {}

	@Override
	public void resume() {}


}
