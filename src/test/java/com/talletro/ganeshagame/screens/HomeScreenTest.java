/*
 * Tests of start-up and the home screen: asset loading, the splash-to-home hand-off, the stored
 * scores shown, the timed chats, the quit dialog and the play button, all driven through
 * GameTest's frame, key and tap helpers.
 */
package com.talletro.ganeshagame.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.GaneshaGame;
import com.talletro.ganeshagame.utilities.MessageSprite;
import com.talletro.ganeshagame.utilities.TransitionManager;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import org.junit.Test;

public class HomeScreenTest extends GameTest {

	@Test
	public void startLoadsEveryAssetShowsTheSplashThenFadesIntoHome() throws Exception {
		// Reflects over every public holder in Assets and each holder's public fields, so any null
		// AtlasRegion or array element fails with its field name and index.
		for (Field holder : Assets.class.getFields()) {
			Object regions = holder.get(Assets.instance);
			for (Field f : holder.getType().getFields()) {
				Object value = f.get(regions);
				if (f.getType() == AtlasRegion.class)
					assertNotNull(f.getName(), value);
				if (f.getType() == AtlasRegion[].class)
					for (int i = 0; i < Array.getLength(value); i++)
						assertNotNull(f.getName() + i, Array.get(value, i));
			}
		}
		assertNotNull(Assets.instance.chunkfont.getData().getGlyph('M'));
		assertNotNull(Assets.instance.coin);

		assertTrue(game.getScreen() instanceof SplashScreen);
		// 1.9 s is still inside the 2 s delay; 0.2 s more passes it into the fade, and 0.5 s more
		// finishes the fade.
		frames(1.9f);
		assertTrue(game.getScreen() instanceof SplashScreen);
		frames(0.2f);
		assertTrue(game.getScreen() instanceof TransitionManager);
		frames(0.5f);
		HomeScreen home = (HomeScreen) game.getScreen();
		assertSame(home.getStage(), input);
		assertSame(home, field(game, "currentScreen"));
	}

	@Test
	public void homeShowsTheStoredBestAndModaksThenTheChats() throws Exception {
		prefs.putLong("best", 42);
		prefs.putLong("total_modaks", 1234);
		HomeScreen home = home();
		assertEquals("Best : 42 m", home.bestscore.getText().toString());
		assertEquals("1234 Modaks", home.modaks.getText().toString());
		assertFalse((Boolean) field(home, "ganesha_chat"));
		// The chats wait on Timer tasks, which need wall time: Ganesha's after 2 s, Nandi's 1.5 s
		// later.
		timers(2f);
		assertTrue((Boolean) field(home, "ganesha_chat"));
		assertFalse((Boolean) field(home, "nandi_chat"));
		timers(1.5f);
		assertTrue((Boolean) field(home, "nandi_chat"));
	}

	@Test
	public void escapeAsksForAnAdAndSlidesTheQuitCloudWhichNoHidesAndYesExits() {
		HomeScreen home = home();
		MessageSprite quit = home.quit;
		// The ad is asked for on the key press itself. The 0.6 s of frames lets the cloud slide to
		// the vertical centre, 240 minus half its height.
		key(Keys.ESCAPE);
		assertEquals(1, ads);
		frames(0.6f);
		assertSame(home.getStage(), quit.getStage());
		assertEquals(240 - quit.getHeight() / 2, quit.getY(), 0.01f);

		press("no");
		frames(0.6f);
		assertNull(quit.getStage());
		assertEquals(0, exits);

		// BACK behaves like ESCAPE; after yes, two ads have been asked for and exit was called
		// once.
		key(Keys.BACK);
		frames(0.6f);
		press("yes");
		assertEquals(2, ads);
		assertEquals(1, exits);
		game.dispose();
		// Disposed textures have handle 0, so this shows the game's dispose freed all three fonts.
		for (BitmapFont f : new BitmapFont[] { Assets.instance.font, Assets.instance.chunkfont, Assets.instance.foolfont })
			assertEquals(0, f.getRegion().getTexture().getTextureObjectHandle());
	}

	@Test
	public void withoutAnAdLoaderEscapeStillAsksToQuitAndRestartStillGoesToTheShop() {
		// The no-argument constructor has no ad loader; the quit and restart paths must still
		// work.
		game = new GaneshaGame();
		game.create();
		HomeScreen home = home();
		key(Keys.ESCAPE);
		frames(0.6f);
		assertSame(home.getStage(), home.quit.getStage());
		press("no");
		run(0);
		key(Keys.ESCAPE);
		frames(0.6f);
		press("restart");
		assertTrue(screen() instanceof PowersScreen);
	}

	@Test
	public void playOpensThePowersShop() {
		home();
		press("play");
		assertTrue(game.getScreen() instanceof PowersScreen);
		assertSame(screen().getStage(), input);
	}
}
