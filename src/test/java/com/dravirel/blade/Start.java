package com.dravirel.blade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: Robolectric plays Android's part and launches BladeActivity from the shipped
 * manifest and GameConfig.json; run with -Drobolectric.logging=stdout to see the app's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		GameRun.start();
	}
}
