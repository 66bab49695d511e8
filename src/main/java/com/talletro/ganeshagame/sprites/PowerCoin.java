/*
 * A pickup coin actor that rolls a random power type in init() and shows the matching coin face.
 * The type is one of the seven int constants, with 0 until the first roll. Bounds are set to the
 * full drawn rectangle on every draw.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PowerCoin extends Actor {

	public static final int PAARVATI_CHANDAN = 1;
	public static final int MOR_POWER = 2;
	public static final int MOOSAK_POWER = 3;
	public static final int MODAK_DOUBLE_POWER = 4;

	public static final int MODAK250 = 5;
	public static final int MODAK100 = 6;
	public static final int MODAK50 = 7;

	public int powertype = 0;

	private float delta = 0;

	public TextureRegion currentframe;
	public Rectangle bounds;
	public boolean available;

	public PowerCoin() {
		currentframe = Assets.instance.others.power_coin;
		setSize(currentframe.getRegionWidth() * 0.35f, currentframe.getRegionHeight() * 0.35f);
		// These inset bounds only hold until the first draw, which resets them to the actor's full
		// size.
		bounds = new Rectangle(getX() + 20, getY() - 10, getWidth() - 40, getHeight());
		available = true;

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		this.delta = delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(currentframe, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1, 1,
				getRotation());
		bounds.set(getX(), getY(), getWidth(), getHeight());
		toFront();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	// Picks a random power type; rarer powers get narrower ranges of the roll.
	public void init() {
		// MathUtils.random(100) gives an integer from 0 to 100 inclusive, which is 101 outcomes.
		// The chances are 2 in 101 for Paarvati (99 or 100), 8 for Mor, 10 for Moosak, 5 for the
		// doubler, 15 for 250, 20 for 100 and 41 for 50. For example, a roll of 77 falls to the
		// doubler.
		available = false;
		int x = MathUtils.random(100);
		if (x > 98) {
			powertype = PAARVATI_CHANDAN;
			currentframe = Assets.instance.others.parvati_coin_power;
		} else if (x > 90) {
			powertype = MOR_POWER;
			currentframe = Assets.instance.others.mor_power_coin;
		} else if (x > 80) {
			powertype = MOOSAK_POWER;
			currentframe = Assets.instance.others.mouse_power_coin;
		} else if (x > 75) {
			powertype = MODAK_DOUBLE_POWER;
			currentframe = Assets.instance.others.twox_power_coin;
		} else if (x > 60) {
			powertype = MODAK250;
			currentframe = Assets.instance.others.tf_power_coin;
		} else if (x > 40) {
			powertype = MODAK100;
			currentframe = Assets.instance.others.hun_power_coin;
		} else {
			powertype = MODAK50;
			currentframe = Assets.instance.others.fif_power_coin;
		}

	}

}
