package com.ralvidor.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Wraps a MIDP Graphics; g is there for what the wrapper does not draw itself.
 */
public class RalvidorGraphics
{
	public Graphics g;

	public RalvidorGraphics(Graphics g)
	{
		this.g = g;
	}

	public void setColor(int color)
	{
		g.setColor(color);
	}

	public void drawRect(int x, int y, int w, int h)
	{
		g.drawRect(x, y, w, h);
	}

	public void fillRect(int x, int y, int w, int h)
	{
		g.fillRect(x, y, w, h);
	}
}
