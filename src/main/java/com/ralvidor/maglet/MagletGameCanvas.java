/*
 * Canvas that hands key presses, releases and repeats to the shared Maglet through postEvent, each
 * after the GameCanvas handling, with a separate code for each action. It pauses the game on hide
 * and resumes it on the next show.
 */
package com.ralvidor.maglet;

import javax.microedition.lcdui.Graphics;

import com.ralvidor.ui.RalvidorGraphics;
import com.ralvidor.ui.game.GameCanvas;

public class MagletGameCanvas extends GameCanvas
{

	private Maglet theMaglet;
	private Object processEventMutex;
	private boolean firstPaint = true;
	private RalvidorGraphics mg;

	private boolean previousKeyDown = false;

	/**
	 * Makes sure showNotify calls doResume only after a hideNotify, not on the first show.
	 */
	private boolean hidOnce = false;

	public MagletGameCanvas()
	{
		theMaglet = Maglet.getInstance();
		processEventMutex = Maglet.processEventMutex;
	}

	public Graphics getGraphics()
	{
		return super.getGraphics();
	}

	@Override
	public void keyPressed(int keyCode)
	{
		super.keyPressed(keyCode);
		theMaglet.postEvent(9, keyCode, -1, null, 8);
	}

	@Override
	public void keyReleased(int keyCode)
	{
		super.keyReleased(keyCode);
		theMaglet.postEvent(8, keyCode, -1, null, 8);
	}

	@Override
	public void keyRepeated(int keyCode)
	{
		super.keyRepeated(keyCode);
		theMaglet.postEvent(10, keyCode, -1, null, 8);
	}

	protected void hideNotify()
	{
		hidOnce = true;
		theMaglet.doPause();
	}

	protected void showNotify()
	{
		if (hidOnce)
		{
			theMaglet.doResume();
			hidOnce = false;
		}
	}

}
