/*
 * Two setup phases, SETUP and ETABLISHED, as distinct constants.
 */
package com.weltario.duels.setup;

public enum Setup {
	SETUP,
	ETABLISHED;
}
