/*
 * Holds compile-time settings shared by the game: the atlas file that Assets loads, physics
 * stepping values and conversion factors, a speed value, and minimum and extra pairs for sizes and
 * gaps.
 */
package com.talletro.ganeshagame;

public class Constants {

	// Textureatlas for the objects
	public static final String TEXTURE_ATLAS_OBJECTS = "GG.pack";

	public static final boolean DEBUG_MODE = false;

	// Box 2D variables
	public static final float MAX_VELOCITY = 7f;

	// conversion between box2d and regular world and back
	public static final float WORLD_TO_BOX = 0.01f;
	/**
	 * The two factors are reciprocals: 250 world units times 0.01 gives 2.5 physics units, and 2.5
	 * times 100 gives back 250.
	 */
	public static final float BOX_TO_WORLD = 100f;

	public static final int BOX_VELOCITY_ITERATIONS = 6;
	public static final int BOX_POSITION_ITERATIONS = 2;
	public static final float BOX_STEP = 1f / 300f;

	public static final int GAME_SPEED = 200; 

	/**
	 * Each MIN_ constant pairs with an EXTRA_ constant that has the same suffix.
	 */
	public static final int MIN_ENTITY_WIDTH = 125;
	public static final int EXTRA_ENTITY_WIDTH = 600;

	public static final int MIN_ENTITY_HEIGHT = 60;
	public static final int EXTRA_ENTITY_HEIGHT = 150;

	public static final int MIN_ENTITY_DIFF = 75;
	public static final int EXTRA_ENTITY_DIFF = 125;

	public static final int MIN_ROCK_DIFF = 50;
	public static final int EXTRA_ROCK_DIFF = 125;

	public static final int MIN_ROCK_Y = 60;
	public static final int EXTRA_ROCK_Y = 150;

	public static final int MIN_MOUNTAIN_DIFFERENCE = 2000;
	public static final int EXTRA_MOUNTAIN_DIFFERENCE = 750;
}
