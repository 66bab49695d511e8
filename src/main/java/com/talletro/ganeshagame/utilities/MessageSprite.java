/*
 * A group that draws one texture region and slides it in and out with scene2d move actions,
 * starting just above the 480-high view and centred on x 400. Unless it is built with false, it
 * pulls itself to the front of its parent on every draw.
 */
package com.talletro.ganeshagame.utilities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MessageSprite extends Group {

	public TextureRegion currentframe;

	boolean front = true;

	public MessageSprite(TextureRegion frame) {
		currentframe = frame;
		init();
	}

	public MessageSprite(TextureRegion frame, boolean allways_front) {
		currentframe = frame;
		front = allways_front;
		init();
	}

	public void init() {

		setSize(currentframe.getRegionWidth(), currentframe.getRegionHeight());
		// Centres on x 400 and parks 10 units above the top edge, out of sight.
		setPosition(400 - getWidth() / 2, 480 + 10);
	}

	public void show(Stage stage) {

		stage.addActor(this);
		// Keeps the current x and ends vertically centred; a 100-high region stops at y 190.
		addAction(Actions.moveTo(getX(), 240 - getHeight() / 2, 0.5f));
		toFront();
	}

	public void show(Stage stage, float x) {

		stage.addActor(this);
		addAction(Actions.moveTo(x - getWidth() / 2, 240 - getHeight() / 2, 0.5f));
		toFront();
	}
	
	public void showandhide(Stage stage) {

		stage.addActor(this);
		toFront();
		// Holds 0.5 s, drops so it is centred on the bottom edge, holds 0.5 s, moves below y -300,
		// then removes itself after another 0.5 s, for 2.5 s in all.
		addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo(getX(), -getHeight() / 2, 0.5f),
				Actions.delay(0.5f),
				Actions.sequence(Actions.moveTo(getX(), -300 - currentframe.getRegionHeight() - 10, 0.5f),
				Actions.delay(0.5f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				}))
				));
	}

	public void hide() {
		addAction(Actions.sequence(Actions.moveTo(getX(), 480 + 10, 0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
				remove();
			}
		})));
	}

	public void setInitPostition() {
		setPosition(getX(), -currentframe.getRegionHeight() - 10);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(currentframe, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1, 1,
				getRotation());
		if (front)
			toFront();
	}
}
