/*
 * Draws a mountain band from three regions laid left to right: the left piece at its own width, a
 * middle piece stretched to 1000 wide, then the right piece, all 530 high.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Mountain extends Actor{
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Unlike the other two pieces, this one is pinned at y 0 rather than at the actor's y.
		batch.draw(Assets.instance.mountainBlocks.mountain[0], getX(), 0, Assets.instance.mountainBlocks.mountain[0].getRegionWidth(), 530);
		batch.draw(Assets.instance.mountainBlocks.mountain[1], getX() + Assets.instance.mountainBlocks.mountain[0].getRegionWidth(), getY(), 1000, 530);
		batch.draw(Assets.instance.mountainBlocks.mountain[2], getX() + 1000 + Assets.instance.mountainBlocks.mountain[0].getRegionWidth(), getY(), Assets.instance.mountainBlocks.mountain[2].getRegionWidth(), 530);
	}

}
