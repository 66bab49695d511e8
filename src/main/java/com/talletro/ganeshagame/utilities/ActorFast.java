/*
 * Lightweight image actor that stretches its one region to its position and size; origin, scale
 * and rotation are never applied.
 */
package com.talletro.ganeshagame.utilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws one region stretched to its own size. It starts at the region's size.
 */
public class ActorFast extends Actor {

	private TextureRegion region;

	public ActorFast(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Follows the stage's alpha, so a fading stage fades this image too.
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
		// Resets the batch tint to white so later draws in the same batch are not tinted with this
		// actor's colour.
		batch.setColor(Color.WHITE);
	}
}
