package com.ralvidor;

import javax.microedition.lcdui.Graphics;

import com.ralvidor.ui.RalvidorGraphics;

/**
 * A MIDP font and the colour its text is drawn in.
 */
public class Font
{
	public javax.microedition.lcdui.Font font;
	public int color;
	public int line_height;

	public Font(javax.microedition.lcdui.Font font, int color)
	{
		this.font = font;
		this.color = color;
		line_height = font.getHeight();
	}

	public int get_chars_width(char[] chars, int offset, int length)
	{
		return font.charsWidth(chars, offset, length);
	}

	// (x, y) is the top-left corner of the text.
	public void paint_chars(RalvidorGraphics g, char[] chars, int offset, int length, int x, int y)
	{
		g.setColor(color);
		g.g.setFont(font);
		g.g.drawChars(chars, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
