/*
 * Countdown phases; onEnable sets NULL, and eliminate sets FINISH.
 */
package com.weltario.duels;

public enum StateR {

	NULL,
	STARTING,
	PLAYING,
	FINISH
	
}
