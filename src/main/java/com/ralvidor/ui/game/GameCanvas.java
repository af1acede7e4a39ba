package com.ralvidor.ui.game;

/**
 * The MIDP GameCanvas with key events not suppressed, so keyPressed and the rest are called.
 */
public abstract class GameCanvas extends javax.microedition.lcdui.game.GameCanvas
{
	public GameCanvas()
	{
		super(false);
	}
}
