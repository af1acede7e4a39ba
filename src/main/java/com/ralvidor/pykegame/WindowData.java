package com.ralvidor.pykegame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.ralvidor.ui.RalvidorGraphics;

/**
 * A window frame cut from one image as a 3 x 3 grid of equal cells: four corners, four edges and
 * a centre. Each int is the size of the piece its name says (w width, h height; nw, n, ne, w, e,
 * sw, s the compass piece).
 */
public class WindowData
{
	public Image image;

	public int wnw, hnw, wne, hsw;
	public int wn, hn, ww, hw, we, hs;

	public WindowData(Image image)
	{
		this.image = image;
		wnw = wne = wn = ww = we = image.getWidth() / 3;
		hnw = hsw = hn = hw = hs = image.getHeight() / 3;
	}

	public void draw_frame(RalvidorGraphics g, int x, int y, int w, int h)
	{
		int east = wnw + wn, south = hnw + hw;
		int edge_w = w - wnw - wne, edge_h = h - hnw - hsw;
		tile(g, 0, 0, wnw, hnw, x, y, wnw, hnw);
		tile(g, wnw, 0, wn, hn, x + wnw, y, edge_w, hn);
		tile(g, east, 0, wne, hnw, x + w - wne, y, wne, hnw);
		tile(g, 0, hnw, ww, hw, x, y + hnw, ww, edge_h);
		tile(g, east, hnw, we, hw, x + w - we, y + hnw, we, edge_h);
		tile(g, 0, south, wnw, hsw, x, y + h - hsw, wnw, hsw);
		tile(g, wnw, south, wn, hs, x + wnw, y + h - hs, edge_w, hs);
		tile(g, east, south, wne, hsw, x + w - wne, y + h - hsw, wne, hsw);
	}

	public void draw_center_piece(RalvidorGraphics g, int x, int y, int w, int h)
	{
		tile(g, wnw, hnw, wn, hw, x, y, w, h);
	}

	// Repeats the piece at (sx, sy, sw, sh) of the image over (x, y, w, h), cutting the last ones.
	private void tile(RalvidorGraphics g, int sx, int sy, int sw, int sh, int x, int y, int w, int h)
	{
		for (int ty = 0; ty < h; ty += sh)
		{
			for (int tx = 0; tx < w; tx += sw)
			{
				g.g.drawRegion(image, sx, sy, Math.min(sw, w - tx), Math.min(sh, h - ty), 0, x + tx, y + ty, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
