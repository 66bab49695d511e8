/*
 * Touch-driven image button: an InputListener shows frame 1 while pressed and frame 0 after
 * release, calling the subclass hooks at each step. draw honours origin, scale and rotation.
 */
package com.talletro.ganeshagame.utilities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Two-frame button: index 0 of the pair is drawn normally and index 1 while pressed. Subclasses
 * say what pressing and releasing do.
 */
public abstract class Button extends Actor {

	public TextureRegion currentframe;

	private AtlasRegion[] textures;

	public Button(AtlasRegion[] textures) {
		setTextures(textures);
		// Size comes from the first pair only; a later setTextures keeps this size and stretches
		// the new frames into it.
		setSize(currentframe.getRegionWidth(), currentframe.getRegionHeight());
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Set before touchdown() runs, so a hook that calls setTextures leaves the new
				// pair's plain frame showing instead of the pressed one.
				currentframe = Button.this.textures[1];
				touchdown();
				// Returning true claims the touch, which scene2d needs in order to send this
				// listener the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				currentframe = Button.this.textures[0];
				touchup();
			}
		});
	}

	/**
	 * Swaps in another pair and shows its plain frame.
	 */
	public void setTextures(AtlasRegion[] textures) {
		this.textures = textures;
		currentframe = textures[0];
	}

	protected abstract void touchdown();

	protected abstract void touchup();

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(currentframe, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
