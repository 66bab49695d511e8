/*
 * A heads-up group showing a small laddu icon beside a text label at the right. From x plus 100 it
 * also draws one small icon for each active power flag, read from the level and its Ganesha on
 * every draw.
 */
package com.talletro.ganeshagame.sprites;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.screens.LevelScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TopGameBar extends Group {

	BitmapFont font;

	public Label label;

	LevelScreen level;

	Laddu modak;

	public TopGameBar(LevelScreen levelScreen) {

		font = Assets.instance.font;

		level = levelScreen;
		Label.LabelStyle ls = new Label.LabelStyle();
		ls.font = font;
		ls.fontColor = Color.ORANGE;
		modak = new Laddu();
		modak.setSize(30,30);
		addActor(modak);
		label = new Label("0m", ls);
		label.scaleBy(2);
		addActor(label);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		int i = 0;
		if (level.parvatichandan) {
			batch.draw(Assets.instance.others.parvati_small, getX() + 100, 440);
			i++;
		}

		if (level.modak_doubler) {
			// Each icon sits 40 units right of the last one drawn; with only the doubler and mouse
			// active they land at x+100 and x+140.
			batch.draw(Assets.instance.others.tx_small, getX() + 100 + (i * 40), 440);
			i++;
		}

		if (level.ganesha.morpower) {
			batch.draw(Assets.instance.others.mor_small, getX() + 100 + (i * 40), 440);
			i++;
		}
		if (level.ganesha.mousepower) {
			batch.draw(Assets.instance.others.mouse_small, getX() + 100 + (i * 40), 440);
		}
		// Right-aligns the label 10 units from the 800-wide edge, then places the laddu icon 10
		// units to its left.
		label.setPosition(800 - label.getTextBounds().width - 10, 50);
		modak.setPosition(label.getX() - modak.getWidth() - 10, 50);
		
		toFront();
	}
}
