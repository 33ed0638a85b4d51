package dfw.ifast;

import android.app.Activity;

/**
 * Static state; card0320.onCreate sets main before pay is set up.
 */
public class dfwio {
	// the running game activity
	public static Activity main;
	// 1 while a recharge is open, 0 otherwise
	public static int showchongz = 0;
}
