/*
 * A base screen that gives each subclass a stage fitted to an 800 by 480 world through a stretch
 * viewport, plus a sprite batch sharing the stage camera. Constructing one makes its stage the
 * input processor and catches the back key, so creating a screen already redirects input. render()
 * clears, acts and draws the stage, then refreshes the batch's projection for any drawing a
 * subclass does afterwards.
 */
package com.talletro.ganeshagame.utilities;

import com.talletro.ganeshagame.GaneshaGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class AbstractScreen implements Screen {
	protected BitmapFont font;
	protected SpriteBatch spriteBatch;
	protected Stage stage;
	protected Camera camera;
	protected StretchViewport virtualViewport;
	protected GaneshaGame game;

	Color backgroundColor = Color.valueOf("abd1efff");

	public AbstractScreen(GaneshaGame game) {
		this.virtualViewport = new StretchViewport(800, 480);
		this.game = game;
		spriteBatch = new SpriteBatch();
		stage = new Stage();
		camera = stage.getCamera();
		// Centres the camera on the world so that stage coordinates run from 0 to 800 across and 0
		// to 480 up.
		stage.getCamera().position.set(400, 240, 0);
		virtualViewport.setCamera(camera);
		stage.setViewport(virtualViewport);

		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();

		stage.getCamera().update();
		spriteBatch.setProjectionMatrix(camera.combined);		
	}

	@Override
	public void resize(int width, int height) {
		// Passing false leaves the camera where the constructor put it instead of recentring it;
		// the log line only prints viewport diagnostics.
		stage.getViewport().update(width, height, false);
		stage.getCamera().update();
		Gdx.app.log("",virtualViewport.project(new Vector2(5,480)).toString()+"-"+virtualViewport.unproject(new Vector2(800,480))
				+ "-" + virtualViewport.getTopGutterY() + "-"+ virtualViewport.getTopGutterHeight()+ "-"+ virtualViewport.getLeftGutterWidth() + "-" 
				+ virtualViewport.toScreenCoordinates(new Vector2(800,480), getVirtualViewport().getCamera().combined)
				+ "-"+ virtualViewport.getWorldWidth());
	}

	@Override
	public abstract void pause();

	@Override
	public abstract void resume();

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}

	public SpriteBatch getBatch() {
		return spriteBatch;
	}

	public Stage getStage() {
		return stage;
	}

	public Viewport getVirtualViewport() {
		return virtualViewport;
	}

}
