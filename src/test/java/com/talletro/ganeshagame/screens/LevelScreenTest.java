/*
 * Tests of a running level: terrain generation and recycling, jumps and air dashes, laddu and
 * power-coin pickups, Nandi and falls ending the run, saving at game over, and the pause menu.
 * Helpers place an actor over Ganesha or drop him far below, then render so the level reacts.
 */
package com.talletro.ganeshagame.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletro.ganeshagame.sprites.AbstractBlock;
import com.talletro.ganeshagame.sprites.Entity;
import com.talletro.ganeshagame.sprites.Ganesha;
import com.talletro.ganeshagame.sprites.Laddu;
import com.talletro.ganeshagame.sprites.RockyBlock;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

public class LevelScreenTest extends GameTest {

	LevelScreen level;

	/** Places the actor over Ganesha; laddus already on the way are taken away first. */
	void atGanesha(Actor a) {
		// Other laddus are removed and forgotten so only the placed actor can be collected and the
		// modak change is exact.
		for (Laddu l : level.laddus)
			l.remove();
		level.laddus.clear();
		a.setPosition(level.ganesha.getX() + 30, level.ganesha.getY() + 10);
		level.getStage().addActor(a);
	}

	long takeLaddu() {
		long before = level.modaks;
		Laddu l = level.ladduPool.obtain();
		atGanesha(l);
		// Added after atGanesha, whose clear would drop it.
		level.laddus.add(l);
		game.render();
		game.render();
		return level.modaks - before;
	}

	long takeCoin(int type) {
		long before = level.modaks;
		level.powerCoin.init();
		level.powerCoin.powertype = type;
		atGanesha(level.powerCoin);
		game.render();
		game.render();
		return level.modaks - before;
	}

	void nandiCatches() {
		level.nandi.init();
		atGanesha(level.nandi);
		game.render();
	}

	void fall() {
		// y -1000 is far below any ground, so the next render sees a fall.
		level.ganesha.boxbody.setTransform(level.ganesha.boxbody.getPosition().x, -1000, 0);
		game.render();
	}

	@Test
	public void runGeneratesAheadRecyclesBehindAndCountsMeters() {
		level = run(0);
		Camera camera = level.getStage().getCamera();
		assertTrue(level.ganesha.getX() > 160);
		MathUtils.random.setSeed(1);
		spaceHeld = true;
		boolean rocks = false;
		// Runs until a block has been freed back to the rock pool, for at most 1800 frames (30 s).
		for (int i = 0; i < 1800 && level.rockPool.getFree() == 0; i++) {
			// How high a held jump carries depends on wall time; a fall respawns instead of ending.
			level.parvatichandan = true;
			game.render();
			// Generation keeps its last x more than 350 past the camera centre.
			assertTrue(level.rendered_x > camera.position.x + 350);
			for (Entity e : level.entities) {
				AbstractBlock block = (AbstractBlock) e;
				// Nothing kept ends more than 450 left of the camera centre.
				assertTrue(block.getX() + block.getWidth() > camera.position.x - 450);
				rocks |= e instanceof RockyBlock;
			}
		}
		assertTrue(rocks);
		assertTrue(level.rockPool.getFree() > 0);
		assertTrue(level.groundPool.getFree() > 0);
		assertFalse(level.gameover);
		// Meters are (x - 150) / 25 truncated: x 2680 gives 101.
		assertEquals((long) ((level.ganesha.getX() - 150) / 25), level.meters);
		assertTrue(level.meters > 100);
		assertEquals("X " + level.modaks + "   " + level.meters + "m", level.topGameBar.label.getText().toString());
	}

	@Test
	public void ganeshaJumpsFromTheGroundAndDashesOnceInTheAirOrTwiceWithMor() throws Exception {
		// m2000 buys the doubler, which leaves jumping alone; m5000 buys mor, a second air dash.
		for (String power : new String[] { "m2000", "m5000" }) {
			newGame();
			level = run(5000, power);
			Ganesha g = level.ganesha;
			assertTrue(g.grounded);
			spaceHeld = true;
			game.render();
			spaceHeld = false;
			assertTrue(g.boxbody.getLinearVelocity().y > 200);
			frames(0.3f);
			// Wall time must pass too, since the held jump depends on it.
			Thread.sleep(150);
			game.render();
			assertFalse(g.grounded);

			float vy = g.boxbody.getLinearVelocity().y;
			// Each air tap must add over 50 to the upward speed; the second tap does so only with
			// mor.
			key(Keys.SPACE);
			game.render();
			assertTrue(g.boxbody.getLinearVelocity().y > vy + 50);
			vy = g.boxbody.getLinearVelocity().y;
			key(Keys.SPACE);
			game.render();
			assertEquals(power.equals("m5000"), g.boxbody.getLinearVelocity().y > vy + 50);
		}
	}

	@Test
	public void aLadduCountsOnceAndTwiceWithTheDoubler() {
		level = run(0);
		assertEquals(1, takeLaddu());
		level.modak_doubler = true;
		assertEquals(2, takeLaddu());
	}

	@Test
	public void eachPowerCoinGivesItsPowerOnce() {
		level = run(0);
		// Types 7, 6 and 5 pay 50, 100 and 250 modaks; type 4 sets the doubler and pays nothing.
		assertEquals(50, takeCoin(7));
		assertEquals(100, takeCoin(6));
		assertEquals(250, takeCoin(5));
		assertEquals(0, takeCoin(4));
		assertTrue(level.modak_doubler);
		takeCoin(3);
		assertTrue(level.ganesha.mousepower);
		// Type 2 grants mor and drops mouse power, as the shop excludes them; parvatichandan stays
		// unset until type 1.
		takeCoin(2);
		assertTrue(level.ganesha.morpower);
		assertFalse(level.ganesha.mousepower);
		assertFalse(level.parvatichandan);
		takeCoin(1);
		assertTrue(level.parvatichandan);
	}

	@Test
	public void nandiEndsTheRunUnlessMousePowerAbsorbsOneCatch() throws Exception {
		// m3000 buys mouse power, which the first catch uses up.
		level = run(3000, "m3000");
		nandiCatches();
		assertFalse(level.gameover);
		assertFalse(level.ganesha.mousepower);
		frames(0.5f);
		assertFalse(level.gameover);
		// After half a second of frames and 1.5 s of Timer tasks, a second catch ends the run and
		// takes Ganesha off the stage.
		timers(1.5f);
		nandiCatches();
		assertTrue(level.gameover);
		assertNull(level.ganesha.getStage());
	}

	@Test
	public void fallingEndsTheRunUnlessParvatiChandanRespawnsOnce() {
		level = run(11000, "m9000", "m2000");
		Ganesha first = level.ganesha;
		fall();
		assertFalse(level.gameover);
		// The respawn (m9000) builds a new Ganesha near y 480 and uses up both itself and the
		// doubler (m2000); the next fall ends the run.
		assertNotSame(first, level.ganesha);
		assertEquals(480, level.ganesha.boxbody.getPosition().y, 1);
		assertFalse(level.parvatichandan);
		assertFalse(level.modak_doubler);
		frames(1);
		fall();
		assertTrue(level.gameover);
	}

	@Test
	public void gameOverSavesTheRunAndShowsThePanelWhoseRestartGoesToTheShop() throws Exception {
		prefs.putLong("best", 3);
		level = run(100);
		frames(1);
		long meters = level.meters, modaks = level.modaks;
		assertTrue(meters > 3 && modaks > 0);
		fall();
		frames(0.5f);
		// The 100 left after the shop gains this run's modaks, and the beaten best is stored and
		// its badge shown.
		assertEquals(100 + modaks, prefs.getLong("total_modaks", 0));
		assertEquals(meters, prefs.getLong("best", 0));
		assertSame(level.getStage(), ((Actor) field(level, "best")).getStage());
		// The panel needs 0.8 s of Timer time and 0.6 s of frames; restart asks for an ad and the
		// shop shows the saved balance.
		timers(0.8f);
		frames(0.6f);
		assertSame(level.getStage(), level.game_over.getStage());
		assertEquals(level.meters + " m", ((com.badlogic.gdx.scenes.scene2d.ui.Label) field(level, "showscore")).getText().toString());
		press("restart");
		assertEquals(1, ads);
		assertEquals("" + (100 + modaks) + " Modaks", ((PowersScreen) screen()).modaks.getText().toString());
	}

	@Test
	public void gameOverKeepsAnUnbeatenBestAndEscapeGoesToTheShop() {
		prefs.putLong("best", 100000);
		level = run(0);
		frames(1);
		nandiCatches();
		assertTrue(level.gameover);
		frames(0.5f);
		fall();
		// The fall comes after game over, and the total still equals this run's modaks alone.
		assertEquals(level.modaks, prefs.getLong("total_modaks", 0));
		assertEquals(100000, prefs.getLong("best", 0));
		// An unbeaten best keeps its badge hidden, and ESCAPE at game over opens the shop.
		assertNull(((Actor) field(level, "best")).getStage());
		key(Keys.ESCAPE);
		assertTrue(screen() instanceof PowersScreen);
	}

	@Test
	public void escapeOrTheAppPausingStopsTheRunUntilResume() {
		level = run(0);
		key(Keys.ESCAPE);
		assertTrue(level.pause);
		frames(0.6f);
		assertSame(level.getStage(), level.menu.getStage());
		float x = level.ganesha.getX();
		// ESCAPE while paused keeps the run paused: Ganesha has not moved after 0.5 s.
		key(Keys.ESCAPE);
		frames(0.5f);
		assertEquals(x, level.ganesha.getX(), 0);

		press("resume");
		assertFalse(level.pause);
		frames(0.6f);
		assertTrue(level.ganesha.getX() > x);
		assertNull(level.menu.getStage());

		game.pause();
		assertTrue(level.pause);
		frames(0.6f);
		// Going home from the pause menu disposes exactly one shader program.
		int deleted = programsDeleted;
		press("home");
		assertTrue(screen() instanceof HomeScreen);
		assertEquals(deleted + 1, programsDeleted);
	}

	@Test
	public void soundAndMusicTogglesAreSavedAndTieTogether() {
		level = run(0);
		key(Keys.ESCAPE);
		frames(0.6f);
		// Sound off also turns music off, sound back on leaves music off, and music toggles alone
		// while sound is on.
		press("sound");
		assertFalse(prefs.getBoolean("sound", true));
		assertFalse(prefs.getBoolean("music", true));
		press("sound");
		assertTrue(prefs.getBoolean("sound", false));
		assertFalse(prefs.getBoolean("music", true));
		press("music");
		assertTrue(prefs.getBoolean("music", false));
		press("music");
		assertFalse(prefs.getBoolean("music", true));
		assertTrue(prefs.getBoolean("sound", false));

		press("sound");
		press("music");
		assertTrue(prefs.getBoolean("sound", false));
		assertTrue(prefs.getBoolean("music", false));
		press("restart");
		assertEquals(1, ads);
		assertTrue(screen() instanceof PowersScreen);
	}
}
