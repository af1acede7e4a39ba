/*
 * A layer that draws a framed box with an optional centred title and keeps
 * center_x/center_y/center_w/center_h as the content area inside it. The setup methods pick either
 * a flat border-and-fill style or a WindowData-drawn frame. setBounds and setSizeAndCenter place
 * the box, and a WindowData frame can be snapped to whole steps of its widths.
 * updateCenterDimension recalculates the content area after any change to bounds, style or title.
 * open pushes the layer onto maglet as key-modal, and close removes it and then calls the
 * listener's window_closed.
 */
package com.ralvidor;

import com.ralvidor.pykegame.RalvidorLayer;
import com.ralvidor.pykegame.WindowData;
import com.ralvidor.ui.RalvidorGraphics;

public class Window extends RalvidorLayer
{
	public static final int WINDOW_TYPE_FILL = 0;
	public static final int WINDOW_TYPE_PYKE = 1;
	
	public static final int WINDOW_BOUNDS_EXACT = 0;
	public static final int WINDOW_BOUNDS_FLOOR = 1;
	public static final int WINDOW_BOUNDS_CEIL = 2;
	public static final int WINDOW_BOUNDS_ROUND = 3;

	/**
	 * Receives window_closed(this) after removal; null means no one is told.
	 */
	public RalvidorLayer listener;

	public int windowType;
	
	public int x;
	public int y;
	public int w;
	public int h;
	
	/**
	 * Content area: bounds minus the border or frame edges, minus innerMarginSize on each side,
	 * minus the title band at the top.
	 */
	public int center_x;
	public int center_y;
	public int center_w;
	public int center_h;
	
	public int fillColor;
	public int borderColor;
	public int borderSize;

	public WindowData windowData;
	public int innerMarginSize;
	
	public Font titleFont;
	public int titleId;
	public String titleString;
	public int titleVGap;
	
	/**
	 * open overwrites all four flags with key-modal only before passing them to push_layer, so
	 * values set earlier are lost.
	 */
	public boolean keyModal;
	public boolean paintModal;
	public boolean tickModal;
	public boolean pauseResume;
	
	public Window(RalvidorGame game)
	{
		super(game);
	}

	public void open(RalvidorLayer listener)
	{
		this.listener = listener;
		
		keyModal = true;
		paintModal = false;
		tickModal = false;
		pauseResume = false;
		
		// The full-screen back buffer is flagged before the push; close flags it again before
		// removal.
		maglet.repaintFullscreenBackbuffer = true;
		maglet.push_layer(this, keyModal, paintModal, tickModal, pauseResume, (byte)0);
	}
	
	public void close()
	{
		maglet.repaintFullscreenBackbuffer = true;
		_close();
	}
	
	/**
	 * Removes the layer and notifies the listener without setting the repaint flag; close adds
	 * that flag.
	 */
	public void _close()
	{
		maglet.remove_layer(this, false);
		
		if (listener != null)
		{
			listener.window_closed(this);
		}		
	}
	
	public void setSizeAndCenter(int w, int h, int exactFloorCeil)
	{
		// Integer division puts an odd leftover pixel on the right, e.g. screen 240 and w 101 give
		// x = 69, leaving 69 pixels left and 70 right.
		int x = (maglet.get_width() - w) / 2;
		int y = (maglet.get_height() - h) / 2;
		
		setBounds(x, y, w, h, exactFloorCeil);
	}

	/**
	 * Only a WindowData window that is not in EXACT mode is adjusted, so setupPykeWindow must run
	 * before this for snapping to apply.
	 */
	public void setBounds(int new_x, int new_y, int new_w, int new_h, int exactFloorCeil)
	{
		int widthRemainder, heightRemainder;
		boolean actAsFloorWidth = false, actAsFloorHeight = false;

		switch (windowType)
		{
		case WINDOW_TYPE_PYKE:
			if (windowData != null && exactFloorCeil != WINDOW_BOUNDS_EXACT)
			{
				int widthPull = windowData.wnw + windowData.wne;
				int heightPull = windowData.hnw + windowData.hsw; 
				int width_after_pull = new_w - widthPull;
				int height_after_pull = new_h - heightPull;
				// Worked example with wnw = wne = 8, wn = 16 and new_w = 100: 84 remains after the
				// pull, so the remainder is 4. FLOOR gives w 96 and x + 2; CEIL gives w 112 and x
				// − 6; ROUND floors because 4 < 8. A wn or hw of zero throws ArithmeticException.
				widthRemainder = width_after_pull % windowData.wn;
				heightRemainder = height_after_pull % windowData.hw;
				// Any mode other than FLOOR starts out acting as ceiling; ROUND then decides each
				// axis on its own.
				actAsFloorWidth = actAsFloorHeight = (exactFloorCeil == WINDOW_BOUNDS_FLOOR);
				
				if (exactFloorCeil == WINDOW_BOUNDS_ROUND)
				{
					// A remainder of exactly half a step rounds up.
					actAsFloorWidth = widthRemainder < (windowData.wn / 2);
					actAsFloorHeight = heightRemainder < (windowData.hw / 2);
				}
				
				if (actAsFloorWidth)
				{
					new_w -= widthRemainder;
					new_x += (widthRemainder / 2);
				}
				else if (widthRemainder != 0)
				{
					new_w += (windowData.wn - widthRemainder);
					new_x -= ((windowData.wn - widthRemainder) / 2);
				}
				
				if (actAsFloorHeight)
				{
					new_h -= heightRemainder;
					new_y += (heightRemainder / 2);
				}
				else if (heightRemainder != 0)
				{
					new_h += (windowData.hw - heightRemainder);
					new_y -= ((windowData.hw - heightRemainder) / 2);
				}				
			}
			break;
		}
		
		x = new_x;
		y = new_y;
		w = new_w;
		h = new_h;
		
		updateCenterDimension();
	}
	
	public void setupFillRect(int borderColor, int fillColor, int borderSize, int innerMarginSize)
	{
		windowType = WINDOW_TYPE_FILL;
		this.borderColor = borderColor;
		this.fillColor = fillColor;
		this.borderSize = borderSize;
		this.innerMarginSize = innerMarginSize;
		
		updateCenterDimension();
	}
	
	public void setupPykeWindow(WindowData data, int innerMarginSize)
	{
		windowType = WINDOW_TYPE_PYKE;
		this.windowData = data;
		this.innerMarginSize = innerMarginSize;
		
		updateCenterDimension();
	}
	
	/**
	 * The id is resolved through maglet.strings at paint time; the string is cleared so only the
	 * id is shown.
	 */
	public void setTitle(Font font, int id)
	{
		titleFont = font;
		titleId = id;
		titleString = null;
		titleVGap = font.line_height / 2;
		
		updateCenterDimension();
		RalvidorGame.maglet.repaintFullscreenBackbuffer = true;
	}

	public void setTitle(Font font, String string)
	{
		titleFont = font;
		titleString = string;
		titleId = -1;
		titleVGap = font.line_height / 2;
		
		updateCenterDimension();
		RalvidorGame.maglet.repaintFullscreenBackbuffer = true;
	}

	/**
	 * Example for a fill window: border 2, margin 4, x 10 and w 100 give center_x 16 and center_w
	 * 88. A title with line_height 12 and gap 6 then moves center_y down by 18 and shrinks
	 * center_h by 18.
	 */
	public void updateCenterDimension()
	{
		switch (windowType)
		{
		case WINDOW_TYPE_FILL:
			center_x = x + borderSize + innerMarginSize;
			center_y = y + borderSize + innerMarginSize;
			center_w = w - (borderSize + innerMarginSize) * 2;
			center_h = h - (borderSize + innerMarginSize) * 2;
			break;
		
		case WINDOW_TYPE_PYKE:
			if (windowData != null)
			{
				center_x = x + windowData.ww + innerMarginSize;
				center_y = y + windowData.hn + innerMarginSize;
				center_w = w - windowData.ww - windowData.we - innerMarginSize * 2;
				center_h = h - windowData.hn - windowData.hs - innerMarginSize * 2;
			}
			break;
		}
		
		if (titleExists())
		{
			int title_h = (titleFont.line_height + titleVGap);
			center_h -= title_h;
			center_y += title_h;
		}
	}
	
	public boolean tick(int elapsed)
	{
		return false;
	}

	/**
	 * The whole frame goes into the back buffer; paint adds nothing on top.
	 */
	public void paintBackBuffer(RalvidorGraphics g)
	{
		paintFrame(g);		
	}

	public void paint(RalvidorGraphics g)
	{
	}
	
	/**
	 * Recomputes the content area from the bounds into locals instead of reading center_*, so the
	 * title band is subtracted here exactly once.
	 */
	public void paintFrame(RalvidorGraphics g)
	{
		int title_h = 0;
		
		if (titleExists()) 
			title_h = (titleFont.line_height + titleVGap);
		
		// set the default values for center_x, center_y, center_w, and center_h
		
		int dw = w, dh = h, dx = x, dy = y, dcx = center_x, dcy = center_y, dcw = center_w, dch = center_h;
		
		
		switch (windowType)
		{
		case WINDOW_TYPE_FILL:
			dcx = x + borderSize + innerMarginSize;
			dcy = y + borderSize + innerMarginSize;
			dcw = w - (borderSize + innerMarginSize) * 2;
			dch = h - (borderSize + innerMarginSize) * 2;
			break;
		
		case WINDOW_TYPE_PYKE:
			if (windowData != null)
			{
				dcx = x + windowData.ww + innerMarginSize;
				dcy = y + windowData.hn + innerMarginSize;
				dcw = w - windowData.ww - windowData.we - innerMarginSize * 2;
				dch = h - windowData.hn - windowData.hs - innerMarginSize * 2;
			}
			break;
		}
		
		int draw_h = (dch - title_h);
		int draw_cy = (dcy + title_h);
		
		switch (windowType)
		{
		case WINDOW_TYPE_FILL:		
			// use the fill data
			g.setColor(borderColor);
			
			for (int i = 0; i < borderSize; ++i)
			{
				// Draws borderSize nested one-pixel outlines, each one pixel inside the last. A
				// drawRect of width n covers n + 1 pixels.
				g.drawRect(dx + i, dy + i, dw - 1 - i - i, dh - 1 - i - i);
			}
			
			g.setColor(fillColor);
			// The fill starts inside the nested outlines and covers everything within the border.
			g.fillRect(dx + borderSize, dy + borderSize, dw - (borderSize * 2), dh - (borderSize * 2));
			break;
			
		case WINDOW_TYPE_PYKE:
			// use the pyke data
			windowData.draw_frame(g, dx, dy, dw, dh);
			// The arguments reduce to (dcx − margin, dcy − margin, dcw + 2·margin, dch +
			// 2·margin), so the centre piece also covers the margin and the title band.
			windowData.draw_center_piece(g, dcx - innerMarginSize, draw_cy - title_h - innerMarginSize, dcw + (innerMarginSize * 2), draw_h + title_h + (innerMarginSize * 2));
			break;
			
		}
		
		if (titleExists())
		{
			// Shared buffer: it is cleared first, and if both a string and an id were set, both
			// would be appended.
			RalvidorStringBuffer b = RalvidorStringBuffer.global_buffer;
			b.clear();
			
			if (titleString != null)
				b.append(titleString);
			
			if (titleId != -1)
				maglet.strings.append_string(titleId, b);
			
			int title_w = titleFont.get_chars_width(b.chars, 0, b.length);
			// The title is centred horizontally, and its y works out to dcy, the top of the area
			// inside the frame and margin.
			titleFont.paint_chars(g, b.chars, 0, b.length, dx + ((dw - title_w) / 2), draw_cy - titleFont.line_height - titleVGap);
		}
	}
	
	public boolean titleExists()
	{
		// An id of -1 means no string id.
		return titleFont != null && (titleId != -1 || titleString != null); 		
	}

}
