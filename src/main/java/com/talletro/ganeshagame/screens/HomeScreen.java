/*
 * Builds the home menu screen. Labels show the best distance and modak total read from stored
 * preferences, a play button opens the powers screen, and a quit dialog offers yes and no buttons.
 * The constructor places the actors on the stage, schedules two timers that switch on the chat
 * bubbles, and adds a key listener that opens the quit dialog. Each frame, render moves the
 * dialog's message and buttons to follow the dialog, draws the background images with the batch,
 * then draws the stage over them.
 */
package com.talletro.ganeshagame.screens;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.GaneshaGame;
import com.talletro.ganeshagame.sprites.Laddu;
import com.talletro.ganeshagame.utilities.AbstractScreen;
import com.talletro.ganeshagame.utilities.ActorFast;
import com.talletro.ganeshagame.utilities.Button;
import com.talletro.ganeshagame.utilities.MessageSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;

public class HomeScreen extends AbstractScreen{
	  
	/**
	 * Both start false and are set by the constructor's timers; render draws each bubble only once
	 * its flag is true, so Ganesha's bubble appears after 1.5 s and Nandi's after 3 s.
	 */
	private boolean ganesha_chat = false,nandi_chat = false;

	  Label  bestscore,modaks,mod_message;  
  
	 private GaneshaGame game;
	 
	 
	 /**
	  * Positioned in render rather than here, because it must track the quit dialog's current y.
	  */
	 private ActorFast quit_message = new ActorFast(Assets.instance.others.quit);
	   
	private Button play = new Button(Assets.instance.buttons.play) {
	
		@Override
		protected void touchup() {game.showPowersScreen();}		
		@Override
		protected void touchdown() {Assets.playClickSound();}
	};
	
	private Button yes = new Button(Assets.instance.buttons.yes) {
		
		@Override
		protected void touchup() {	Gdx.app.exit();		}
		@Override
		protected void touchdown() {Assets.playClickSound();}
	};
	
	private Button no = new Button(Assets.instance.buttons.no) {
		
		@Override
		protected void touchup() {	quit.hide();		}
		@Override
		protected void touchdown() {Assets.playClickSound();}
	};
	
	private Button remove_ads = new Button(Assets.instance.buttons.remove_ads) {
		
		@Override
		protected void touchup() {	}
		@Override
		protected void touchdown() {Assets.playClickSound();}
	};
	  


	MessageSprite quit = new MessageSprite(Assets.instance.others.cloud_menu,false);
		  
  public HomeScreen(GaneshaGame game) {
  super(game);
  
  this.game=game;
  
  Label.LabelStyle ls = new Label.LabelStyle();
  Laddu modak = new Laddu();

  
  ls.font= Assets.instance.font;
  ls.fontColor=Color.WHITE;
         
	   // With no saved values the preference default of 0 is used, so a first run shows "Best : 0
	   // m" and "0 Modaks".
	   bestscore = new Label("Best : "+ Assets.instance.prefs.getLong("best",0) +" m",ls);
	   
	   modaks = new Label(Assets.instance.prefs.getLong("total_modaks",0)+" Modaks",ls);
	   
	   mod_message = new Label("available",ls);
	  
	  // 400 serves as the horizontal centre throughout; subtracting half the width centres the
	  // button on it.
	  play.setPosition(400 - (play.getWidth() / 2), 100);
	  
	  remove_ads.setSize(remove_ads.getWidth() * 0.65f, remove_ads.getHeight() * 0.65f);
	  
	  remove_ads.setPosition(20, 60);
	  
	  
	  
	   bestscore.setPosition(440,440);
	   
	   modak.setPosition(440, 370); 
	   
	   modaks.setPosition(510, 400);
	   mod_message.setPosition(510, 370);
	  
	   
		   // scaleBy adds to the current scale, so a default scale of 1 becomes 1.75.
		   yes.scaleBy(0.75f);
			no.scaleBy(0.75f);
	  
	  stage.addActor(play);
		stage.addActor(bestscore);
			stage.addActor(modaks);
				stage.addActor(mod_message);
				
				  stage.addActor(modak);
				
					stage.addActor(quit_message);
						stage.addActor(yes);
						  stage.addActor(no);
	 
	   Timer.schedule(new Timer.Task(){
		   @Override
		
		   public void run() {
			   ganesha_chat=true;
		   }

		  }, 1.5f);
	   
	   
	   Timer.schedule(new Timer.Task(){
		   @Override
		
		   public void run() {
			   nandi_chat=true;
		   }

		  }, 3.0f);  


	   
	   
	   // Catching back keeps Android from closing the app directly, so the listener below can open
	   // the quit dialog instead.
	   Gdx.input.setCatchBackKey(true);
	   
	   
	   
	   
	   stage.addListener(new InputListener(){
			
			  @Override
		    	public boolean keyDown(InputEvent event, int keycode) {
	
		    	
		    	  if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					   
		    	

					   // The interstitial is skipped when no ad loader is set.
					   if (game.adLoader != null) game.adLoader.displayInterstitialAdd();
					   
					   quit.show(HomeScreen.this.stage);		  	  
						   quit.toFront();    
					        
				       
					   }
		    	
		    
			return super.keyDown(event, keycode);
			}
			});
	   
  
  }
  

  
  @Override
  public void render(float delta) {
	  super.render(delta);
	  

	  // The message sits 200 above the dialog's y and the buttons 120 above it, with yes ending 40
	  // left of centre and no starting 40 right, so all of them move with the dialog.
	  quit_message.setPosition(400 - (quit_message.getWidth() / 2), quit.getY() + 200);
	  
	  
	  yes.setPosition(400 - (yes.getWidth()) - 40, quit.getY() + 120);
	  no.setPosition(400 + 40 , quit.getY()  + 120);
	  
	  
	  yes.toFront();
	  no.toFront();
	  
	  
	  quit_message.toFront();
	  
	 
			// Background, board and bubbles are drawn before the stage, so every actor appears on
			// top of them.
			getBatch().begin();
				                      
		getBatch().draw(Assets.instance.others.home, 0, 0);
		

				getBatch().draw(Assets.instance.others.board, 400, 350);
				
						if( ganesha_chat == true  )
					getBatch().draw(Assets.instance.others.ganesh_chat, 30, 260);
							
			if(nandi_chat==true)
		getBatch().draw(Assets.instance.others.nandi_chat, 460, 220);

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
