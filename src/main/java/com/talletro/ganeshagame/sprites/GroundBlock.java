/*
 * Ground platform with a random size taken from the Constants limits. It draws its texture
 * stretched to that size and tiles a grass strip along the top. As a pool item, reset destroys its
 * body, removes it from the stage and rerolls its size, so a reused block needs a new position and
 * a new setBox2dAtPosition call.
 */
package com.talletro.ganeshagame.sprites;

import static com.talletro.ganeshagame.Constants.EXTRA_ENTITY_HEIGHT;
import static com.talletro.ganeshagame.Constants.EXTRA_ENTITY_WIDTH;
import static com.talletro.ganeshagame.Constants.MIN_ENTITY_HEIGHT;
import static com.talletro.ganeshagame.Constants.MIN_ENTITY_WIDTH;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

public class GroundBlock extends AbstractBlock implements Entity,Pool.Poolable {
	private TextureRegion currentframe=Assets.instance.blocks.ground;
	
	public GroundBlock(LevelScreen l) {
		super(l);
		type=GROUNDBLOCK;
		setSize(MathUtils.random(EXTRA_ENTITY_WIDTH)+MIN_ENTITY_WIDTH,MathUtils.random(EXTRA_ENTITY_HEIGHT)+MIN_ENTITY_HEIGHT); 
	}
	/**
	 * Without a LevelScreen, level stays null, so this block can be drawn but can't build a body
	 * or place pickups.
	 */
	public GroundBlock() {
		type=GROUNDBLOCK;
		setSize(currentframe.getRegionWidth(),currentframe.getRegionHeight());
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		float startx=getX()-20;
		float endx=getHeight()+getY()-25;
		batch.draw(currentframe, getX(), getY(),0,0,getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
		// Grass strip on top: left end, repeated middle pieces, right end
		batch.draw(Assets.instance.blocks.grass[0], startx, getHeight()+getY()-25);
		
		startx+=Assets.instance.blocks.grass[0].getRegionWidth();
		// Middle pieces tile until they reach the right cap's start, so the last one may overlap
		// it. With x 0, width 300, caps 40 and middles 50, the cap starts at 285 and middles go at
		// 20, 70, up to 270.
		while(startx<(getX()+getWidth()-Assets.instance.blocks.grass[2].getRegionWidth()+25))
		{
			batch.draw(Assets.instance.blocks.grass[1], startx, getHeight()+getY()-25);
			startx+=Assets.instance.blocks.grass[1].getRegionWidth(); 
		}
		
		// The right cap ends 25 past the block's right edge.
		startx=getX()+getWidth()-Assets.instance.blocks.grass[2].getRegionWidth()+25;
		batch.draw(Assets.instance.blocks.grass[2], startx, getHeight()+getY()-25);
	}

	@Override
	public void reset() {
		// The body is destroyed before the size is rerolled; a new one is built when the block is
		// placed again.
		removeBox2dBody();
		remove();
		setSize(MathUtils.random(EXTRA_ENTITY_WIDTH)+MIN_ENTITY_WIDTH,MathUtils.random(EXTRA_ENTITY_HEIGHT)+MIN_ENTITY_HEIGHT);
	}
}
