/*
 * Tests of the powers shop: buying and refunding by pressing a button twice, the mouse/mor
 * exclusion, saving the balance only when the run starts, and leaving with BACK.
 */
package com.talletro.ganeshagame.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletro.ganeshagame.Assets;
import com.talletro.ganeshagame.utilities.Button;
import com.badlogic.gdx.Input.Keys;
import org.junit.Test;

public class PowersScreenTest extends GameTest {

	Button button(String name) {
		return field(screen(), name);
	}

	@Test
	public void shopBuysPowersAndStartSavesTheBalanceAndStartsTheRunWithThem() {
		PowersScreen shop = shop(20000);
		assertEquals("20000 Modaks", shop.modaks.getText().toString());
		press("m2000");
		press("m5000");
		press("m9000");
		// 20000 - 2000 - 5000 - 9000 = 4000 is shown at once, but prefs keep 20000 until start.
		assertEquals("4000 Modaks", shop.modaks.getText().toString());
		assertSame(Assets.instance.buttons.equipped[0], button("m9000").currentframe);
		assertEquals(20000, prefs.getLong("total_modaks", 0));

		press("start");
		assertEquals(4000, prefs.getLong("total_modaks", 0));
		LevelScreen level = (LevelScreen) screen();
		assertTrue(level.modak_doubler);
		assertTrue(level.parvatichandan);
		assertTrue(level.ganesha.morpower);
		assertFalse(level.ganesha.mousepower);
	}

	@Test
	public void aSecondPressRefundsAndTooLowABalanceChangesNothing() {
		PowersScreen shop = shop(2500);
		// 9000 costs more than 2500, so the press changes neither the balance, the frame nor the
		// flag.
		press("m9000");
		assertEquals("2500 Modaks", shop.modaks.getText().toString());
		assertSame(Assets.instance.buttons.m9000[0], button("m9000").currentframe);
		assertFalse(shop.parvati_chandan);

		press("m2000");
		// 2500 - 2000 = 500; a second press refunds to 2500 and clears the doubler.
		assertEquals(500, shop.newmodaks);
		assertTrue(shop.twox);
		press("m2000");
		assertEquals("2500 Modaks", shop.modaks.getText().toString());
		assertSame(Assets.instance.buttons.m2000[0], button("m2000").currentframe);
		assertFalse(shop.twox);
	}

	@Test
	public void mouseAndMorExcludeEachOther() {
		PowersScreen shop = shop(10000);
		Button mouse = button("m3000"), mor = button("m5000");
		press("m3000");
		// Buying mouse takes the mor button off the stage.
		assertNull(mor.getStage());
		// The tap lands where mor was and hits nothing, so the balance stays 10000 - 3000 = 7000;
		// refunding mouse brings mor back.
		press("m5000");
		assertEquals(7000, shop.newmodaks);
		press("m3000");
		assertSame(shop.getStage(), mor.getStage());

		press("m5000");
		assertNull(mouse.getStage());
		// The same holds the other way: with mor bought, the mouse tap does nothing and 5000
		// remains.
		press("m3000");
		assertEquals(5000, shop.newmodaks);
		press("start");
		LevelScreen level = (LevelScreen) screen();
		assertTrue(level.ganesha.morpower);
		assertFalse(level.ganesha.mousepower);
	}

	@Test
	public void backGoesHomeWithoutSaving() {
		shop(3000);
		press("m3000");
		// BACK leaves without saving: the home screen reads the untouched 3000.
		key(Keys.BACK);
		HomeScreen home = (HomeScreen) screen();
		assertEquals(3000, prefs.getLong("total_modaks", 0));
		assertEquals("3000 Modaks", home.modaks.getText().toString());
	}
}
