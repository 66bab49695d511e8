package com.talletro.ganeshagame.utilities;

/**
 * All possible transition types.
 */
public enum TransitionType {
	/** A simple fading transition */
	FADE,
	/** Left to right sliding */
	SLIDE_LEFT_RIGHT, 
	/** Right to left sliding*/
	SLIDE_RIGHT_LEFT,
	/** top to bottom sliding */
	SLIDE_UP_DOWN, 
	/** Bottom to up sliding*/
	SLIDE_DOWN_UP
	
}
