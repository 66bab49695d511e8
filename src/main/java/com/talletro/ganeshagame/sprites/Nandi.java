/*
 * A character actor whose frame comes from the nandi region array and is sized to 35 percent of
 * the region's width and 30 percent of its height. pose() and init() swap the frame and recompute
 * that size, and each draw rebuilds the collision rectangle from the current position.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Nandi extends Actor {

	private TextureRegion currentframe = Assets.instance.nandi.nandi[0];

	LevelScreen level;

	public Rectangle bounds;

	public boolean available;

	public boolean cancatch;

	public Nandi(LevelScreen levelscreen) {
		level = levelscreen;

		setSize(currentframe.getRegionWidth() * 0.35f, currentframe.getRegionHeight() * 0.3f);
		bounds = new Rectangle(getX(), getY(), getWidth(), getHeight());
		available = true;
		cancatch = true;
	}

	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(currentframe, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1, 1,
				getRotation());
		// The hit box is smaller than the sprite: it starts 40 units in from the left and stops 40
		// below the top, with the right edge unchanged.
		bounds.set(getX()+40, getY(), getWidth() - 40, getHeight() - 40);
		toFront();
	}

	public void pose(int i) {
		currentframe = Assets.instance.nandi.nandi[i];
		setSize(currentframe.getRegionWidth() * 0.35f, currentframe.getRegionHeight() * 0.3f);
	}
	
	public void init(){
		available = false;
		currentframe = Assets.instance.nandi.nandi[0];
		setSize(currentframe.getRegionWidth() * 0.35f, currentframe.getRegionHeight() * 0.3f);
	}
}
