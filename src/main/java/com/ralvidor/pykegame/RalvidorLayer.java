package com.ralvidor.pykegame;

import com.ralvidor.RalvidorGame;
import com.ralvidor.Window;
import com.ralvidor.ui.RalvidorGraphics;

/**
 * The base of every layer on the LayeredMaglet's stack. Each hook does nothing until overridden.
 */
public class RalvidorLayer
{
	public LayeredMaglet maglet;

	public RalvidorLayer(RalvidorGame game)
	{
		maglet = RalvidorGame.maglet;
	}

	public boolean tick(int elapsed)
	{
		return false;
	}

	public void paintBackBuffer(RalvidorGraphics g)
	{
	}

	public void paint(RalvidorGraphics g)
	{
	}

	public void window_closed(Window window)
	{
	}

	// event is 9 for a key pressed, 8 for released and 10 for repeated.
	public void key_event(int event, int keyCode)
	{
	}
}
