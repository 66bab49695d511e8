/*
 * Empty marker interface; GroundBlock implements it.
 */
package com.talletro.ganeshagame.sprites;

public interface Entity {
}
