/*
 * Rock block of a mountain stretch, drawn with one of two rocky frames picked at random when the
 * block is built. It uses AbstractBlock's physics body handling and tags itself ROCKBLOCK.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

/**
 * Pooled rock of a mountain stretch, the size of its rocky region. reset() frees the body, so
 * setBox2dAtPosition must be called again after obtaining it.
 */
public class RockyBlock extends AbstractBlock implements Entity,Pool.Poolable {
	/**
	 * MathUtils.random(1) gives 0 or 1 and is chosen once per instance, so a reused block keeps
	 * its frame.
	 */
	private TextureRegion currentframe=Assets.instance.mountainBlocks.rockyblock[MathUtils.random(1)];

	public RockyBlock(LevelScreen l) {
		super(l);
		type=ROCKBLOCK;
		setSize(currentframe.getRegionWidth(),currentframe.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Origin 0,0 makes scale and rotation pivot on the bottom-left corner.
		batch.draw(currentframe, getX(), getY(),0,0,getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
	}

	@Override
	public void reset() {
		// Needs a live body, so only reset blocks that were placed.
		removeBox2dBody();
		remove();
	}
}
