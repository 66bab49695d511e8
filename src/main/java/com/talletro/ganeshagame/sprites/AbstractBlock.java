/*
 * Base actor for level blocks. After a block's size and position are set, setBox2dAtPosition
 * scatters pickups into the LevelScreen: a power coin, rows of laddus from the level's pool, and
 * on ground blocks a nandi. It then creates a static Box2D box matching the block. removeBox2dBody
 * destroys that body again.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class AbstractBlock extends Actor 
{
	public int type;
	public static final int GROUNDBLOCK=0;
	public static final int ROCKBLOCK=1;
	private LevelScreen level;
	public Body boxbody;
	
	public AbstractBlock()
	{
		
	}
	public AbstractBlock(LevelScreen level)
	{
		this.level=level;
	}
	/**
	 * Needs a block built with a LevelScreen, and its size and position already set, since the
	 * pickups are placed from getX, getY, getWidth and getHeight.
	 */
	public void setBox2dAtPosition(float x,float y)
	{
		// Occasionally place a power coin above the block
		if(MathUtils.random(100)>95 && level.powerCoin.available)
		{
			Gdx.app.log("COIN","COIN_ADDED");
			level.powerCoin.init();
			// The x offset keeps the coin inside the block, at least 20 from its left edge. The
			// coin sits 20 above the top.
			level.powerCoin.setPosition(getX()+20+MathUtils.random(getWidth()-20-level.powerCoin.getWidth()), getY()+getHeight()+20);
			level.getStage().addActor(level.powerCoin);
		}
		float startx,endx,height;
		
		// Random row of laddus above the block, optionally two or three high
		height=getY()+getHeight()+30+MathUtils.random(110);
		startx=getX()-20+MathUtils.random(getWidth());
		endx=startx+MathUtils.random((getX()+getWidth()-startx+20));
		// Slots are 18 wide. The loop runs while i is below this float, so a 100-wide span gives
		// 5.55 and six columns. A span of 72 or less (4 or fewer) places none.
		float max_laddus=(endx-startx)/18f;
		
		boolean doubly= (MathUtils.randomBoolean()),triply=(MathUtils.randomBoolean());
		if(max_laddus>4)
			for(int i=0;i<max_laddus;i++)
			{
				Laddu l = level.ladduPool.obtain();
				level.laddus.add(l);
				l.setPosition(i*18+startx, height);
				level.getStage().addActor(l);
				if(doubly)
				{
					Laddu l2 = level.ladduPool.obtain();
					level.laddus.add(l2);
					l2.setPosition(i*18+startx, 18+height);
					level.getStage().addActor(l2);
				}
				if(triply)
				{
					Laddu l2 = level.ladduPool.obtain();
					level.laddus.add(l2);
					l2.setPosition(i*18+startx, 36+height);
					level.getStage().addActor(l2);
				}
			}
		
		if(type==GROUNDBLOCK && (level.nandi.available))
		{
			// Only low ground blocks (under 100 high) past x 3000 get the nandi, and then on 50 of
			// the 101 values from random(100).
			if(getHeight()<100 && getX()>3000 && (MathUtils.random(100)>50))
			{
				level.nandi.init();
				level.nandi.setPosition(getX()+20+MathUtils.random(getWidth()-20-level.nandi.getWidth()), getY()+getHeight());
				level.getStage().addActor(level.nandi);
			}
		}
		BodyDef bodyDef=new BodyDef();
		// The body origin is the box's centre, hence the half-size offset; the x and y arguments
		// are used, not the actor position.
		bodyDef.position.set((getWidth()/2)+x,(getHeight()/2)+y);
		boxbody=level.world.createBody(bodyDef);
				
		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(getWidth()/2, getHeight()/2);
		
		boxbody.createFixture(groundBox,0.0f);
		// Box2D keeps its own copy of the shape in the fixture, so the shape can be disposed right
		// away.
		groundBox.dispose();
	}
	public void removeBox2dBody()
	{
		level.world.destroyBody(boxbody);
		boxbody.setUserData(null);
		boxbody=null;
	}
}
