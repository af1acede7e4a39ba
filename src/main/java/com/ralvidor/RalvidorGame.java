package com.ralvidor;

import com.ralvidor.pykegame.LayeredMaglet;

/**
 * The game that every layer is made with.
 */
public class RalvidorGame
{
	// The running maglet, set when it is constructed.
	public static LayeredMaglet maglet;
}
