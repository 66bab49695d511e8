/*
 * Lets the player spend saved modaks on four powers before a run. The balance is read from
 * preferences into newmodaks. Each button's touchup either buys its power, by subtracting the
 * price and switching to the equipped texture, or refunds it, and then sets a boolean flag. The
 * 3000 and 5000 powers exclude each other: buying one takes the other button off the stage. Only
 * the start button writes the balance back and passes the four flags to the level screen. Leaving
 * with Back or Escape keeps the stored total unchanged.
 */
package com.talletro.ganeshagame.screens;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.GaneshaGame;
import com.talletro.ganeshagame.sprites.Laddu;
import com.talletro.ganeshagame.utilities.AbstractScreen;
import com.talletro.ganeshagame.utilities.Button;
import com.talletro.ganeshagame.utilities.MessageSprite;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class PowersScreen extends AbstractScreen {
	
	/**
	 * The four power flags are passed to showLevelScreen in the order mor, mouse, chandan, twox;
	 * the 5000, 3000, 9000 and 2000 buttons set them.
	 */
	boolean mor_power=false;
	boolean mouse_power=false;
	boolean parvati_chandan=false;
	boolean twox=false;
	
	private Button start = new Button(Assets.instance.buttons.start) {

		@Override
		protected void touchup() {
			// The saved balance already has the prices of the equipped powers taken off. For
			// example, 10000 with the 3000 power bought stores 7000.
			Assets.instance.prefs.putLong("total_modaks",newmodaks);
			Assets.instance.prefs.flush();
			game.showLevelScreen(mor_power,mouse_power,parvati_chandan,twox);
		}
		
		@Override
		protected void touchdown()
		{
			Assets.playClickSound();
		}
	};
	// Each power button toggles between bought (equipped) and refunded
	private Button m2000 = new Button(Assets.instance.buttons.m2000) {

		@Override
		protected void touchup() {
			
			// A button counts as bought when its current frame is either of the first two equipped
			// textures, so the same tap refunds it.
			if(currentframe.equals(Assets.instance.buttons.equipped[0]) || currentframe.equals(Assets.instance.buttons.equipped[1]))
			{
				newmodaks+=2000;
				setTextures(Assets.instance.buttons.m2000);
				twox=false;
			}
			else
			{
				// With too few modaks nothing changes and the label is only refreshed. For
				// example, 1500 stays 1500.
				if(newmodaks>=2000)
				{
					setTextures(Assets.instance.buttons.equipped);
					newmodaks-=2000;
					twox=true;
				}
			}
			modaks.setText(newmodaks+" Modaks");
	
		}
		@Override
		protected void touchdown()
		{
			Assets.playClickSound();
		}
	};
	private Button m3000 = new Button(Assets.instance.buttons.m3000) {

		@Override
		protected void touchup() {
			
			if(currentframe.equals(Assets.instance.buttons.equipped[0]) || currentframe.equals(Assets.instance.buttons.equipped[1]))
			{
				newmodaks+=3000;
				setTextures(Assets.instance.buttons.m3000);
				// Refunding the mouse power puts the 5000 button back so the mor power can be
				// chosen again.
				stage.addActor(m5000);
				mouse_power=false;
			}
			else
			{
				if(newmodaks>=3000)
				{
					setTextures(Assets.instance.buttons.equipped);
					newmodaks-=3000;
					// The 5000 button leaves the stage while the mouse power is held, so it can't
					// be bought at the same time.
					m5000.remove();
					mouse_power=true;
				}
			}
			modaks.setText(newmodaks+" Modaks");
	
		}
		@Override
		protected void touchdown()
		{
			Assets.playClickSound();
		}
	};
	private Button m5000 = new Button(Assets.instance.buttons.m5000) {

		@Override
		protected void touchup() {
			
			if(currentframe.equals(Assets.instance.buttons.equipped[0]) || currentframe.equals(Assets.instance.buttons.equipped[1]))
			{
				newmodaks+=5000;
				setTextures(Assets.instance.buttons.m5000);
				// Mirrors the 3000 button: refunding mor brings the mouse option back, and buying
				// mor removes it.
				stage.addActor(m3000);
				mor_power=false;
			}
			else
			{
				if(newmodaks>=5000)
				{
					setTextures(Assets.instance.buttons.equipped);
					newmodaks-=5000;
					m3000.remove();
					mor_power=true;
				}
			}
			modaks.setText(newmodaks+" Modaks");
	
		}
		@Override
		protected void touchdown()
		{
			Assets.playClickSound();
		}
	};
	private Button m9000 = new Button(Assets.instance.buttons.m9000) {

		@Override
		protected void touchup() {
			
			if(currentframe.equals(Assets.instance.buttons.equipped[0]) || currentframe.equals(Assets.instance.buttons.equipped[1]))
			{
				newmodaks+=9000;
				setTextures(Assets.instance.buttons.m9000);
				parvati_chandan=false;
			}
			else
			{
				if(newmodaks>=9000)
				{
					setTextures(Assets.instance.buttons.equipped);
					newmodaks-=9000;
					parvati_chandan=true;
				}
			}
			modaks.setText(newmodaks+" Modaks");
	
		}
		@Override
		protected void touchdown()
		{
			Assets.playClickSound();
		}
	};
	MessageSprite quit = new MessageSprite(Assets.instance.others.cloud_menu);
	/**
	 * Working balance that the buttons spend and refund; it reaches preferences only in start's
	 * touchup.
	 */
	long newmodaks;
	Label modaks,mod_message;
	public PowersScreen(GaneshaGame game) {
		super(game);
		Label.LabelStyle ls= new Label.LabelStyle();
		// A Laddu actor serves as the icon beside the balance label.
		Laddu modak = new Laddu();
		ls.font=Assets.instance.font;
		// A missing key gives a balance of 0.
		newmodaks=Assets.instance.prefs.getLong("total_modaks",0);
		modaks=new Label(newmodaks+" Modaks",ls);
		mod_message=new Label("Collected",ls);
		start.scaleBy(0.7f);
		start.setPosition(600, 60);
		stage.addActor(start);
		modak.setPosition(50,60);
		modaks.setPosition(120, 70);
		stage.addActor(modak);
		stage.addActor(modaks);
		m3000.scaleBy(0.5f);
		m3000.setPosition(230,320);
		stage.addActor(m3000);
		m9000.scaleBy(0.5f);
		m9000.setPosition(450, 320);
		stage.addActor(m9000);
		m5000.scaleBy(0.5f);
		m5000.setPosition(230,150);
		stage.addActor(m5000);
		m2000.scaleBy(0.5f);
		m2000.setPosition(450,150);
		stage.addActor(m2000);
		
		
		stage.addListener(new InputListener() {
			
			@Override
			public boolean keyDown(InputEvent e, int keycode) {
				// Goes home without flushing, so any purchases on this screen are dropped.
				if(keycode == Keys.BACK || keycode==Keys.ESCAPE)
				{
					PowersScreen.this.game.showHomeScreen();
				}
				return super.keyDown(e, keycode);
			}
		});
		
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// The background is drawn before the stage so the buttons and labels appear on top of it.
		getBatch().begin();
		getBatch().draw(Assets.instance.others.powers,0,0);
		
		getBatch().end();
		getStage().draw();
		
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

}
