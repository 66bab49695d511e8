/*
 * A collectible sweet actor that draws one texture region, keeps a collision rectangle in step
 * with its position, and can be recycled through a libGDX Pool. Calling setAlive(false) swaps in
 * the sparkle frame and, 0.15 seconds later, raises toBeRemoved. reset() takes the actor off its
 * parent and restores the live frame and flags so it can be reused.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;

public class Laddu extends Actor implements Pool.Poolable{
	
	private LevelScreen level;
	
	TextureRegion currentframe = Assets.instance.ganeshaAssets.laddu;
	
	private boolean alive;
	
	public boolean toBeRemoved;
	public Rectangle bounds;

	public Laddu() {
		setSize(60, 60);
		alive = true;
		toBeRemoved = false;
		bounds = new Rectangle(getX(),getY(),getWidth(),getHeight());

	}

	public Laddu(LevelScreen level) {
		setSize(16, 16);
		bounds = new Rectangle(getX(),getY(),getWidth(),getHeight());
		alive = true;
		toBeRemoved = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(currentframe, getX(), getY(), getWidth()/2, getHeight()/2, getWidth(), getHeight(), 1, 1, getRotation());
		// Bounds are only updated here, so an actor that has moved keeps stale bounds until it is
		// next drawn.
		bounds.set(getX(), getY(),getWidth(),getHeight());
	}


	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
		if(!this.alive){
			currentframe = Assets.instance.ganeshaAssets.laddu_sparkle;
			// The flag is raised only after the delay, so the sparkle frame is shown for about
			// 0.15 seconds first.
			addAction(Actions.sequence(Actions.delay(.15f),Actions.run(new Runnable() {
						@Override
						public void run() {
							toBeRemoved = true;
						}
			})));
		}
	}

	
	@Override
	public void reset() {
		remove();
		alive = true;
		toBeRemoved = false;
		if(getActions().size > 0)
			getActions().removeIndex(0);
		currentframe = Assets.instance.ganeshaAssets.laddu;
	}
}
