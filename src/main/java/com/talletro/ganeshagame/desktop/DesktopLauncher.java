/*
 * Opens the game in an 800 by 480 LWJGL desktop window, the size the screens centre on (400, 240),
 * and gives the game an ad loader.
 */
package com.talletro.ganeshagame.desktop;

import com.talletro.ganeshagame.GaneshaGame;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Ganesha";
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new GaneshaGame(new AdLoaderStandIn()), config);
	}
}
