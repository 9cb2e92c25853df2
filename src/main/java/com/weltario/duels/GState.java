/*
 * Phases of a duel; eliminate ends by setting NULLE.
 */
package com.weltario.duels;

public enum GState {

	WAITING,
	STARTING,
	PLAYING,
	FINISH,
	NULLE
}
