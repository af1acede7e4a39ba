/*
 * Tests windows over the running program: how an open window shares the layer stack with what is
 * below it, how bounds snap to a frame's steps, and what a fill window, a framed window and a
 * title paint into the back buffer. Painting tests open the window, have the game loop repaint,
 * then read the pixels and close it again.
 */
package com.ralvidor;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.ralvidor.pykegame.WindowData;

public class WindowTest
{
	static final int FRAME_COLOR = 0x336699, CENTER_COLOR = 0x996633;

	// A frame image of 36 x 24: its cells, and so its steps, are 12 wide and 8 high. The centre
	// cell has a colour of its own.
	static WindowData frame() throws InterruptedException
	{
		Running.start();
		Image image = Image.createImage(36, 24);
		javax.microedition.lcdui.Graphics g = image.getGraphics();
		g.setColor(FRAME_COLOR);
		g.fillRect(0, 0, 36, 24);
		g.setColor(CENTER_COLOR);
		// The 3 x 3 grid of a 36 x 24 image puts the centre cell at (12, 8) with size 12 x 8, so
		// only that cell is CENTER_COLOR.
		g.fillRect(12, 8, 12, 8);
		return new WindowData(image);
	}

	static Window window() throws InterruptedException
	{
		return new Window(Running.start().game);
	}

	static void assertBounds(Window window, int x, int y, int w, int h)
	{
		assertArrayEquals(new int[] { x, y, w, h }, new int[] { window.x, window.y, window.w, window.h });
	}

	@Test
	public void an_open_window_takes_the_keys_while_the_layer_below_ticks_and_paints() throws Exception
	{
		RalvidorMaglet maglet = Running.start();
		Running.Recorder below = new Running.Recorder();
		Window window = window();
		synchronized (Running.mutex)
		{
			// The layer below is modal for nothing, so it is the open window on top that keeps the
			// key from it while ticks and paints still pass down.
			maglet.push_layer(below, false, false, false, false, (byte)0);
			window.open(below);
		}
		assertSame(window, maglet.layers.lastElement());
		maglet.canvas.keyPressed(53);
		int ticks = below.ticks, paints = below.paints;
		// About six turns of the 50 ms loop, enough for the counts to grow.
		Thread.sleep(300);
		assertEquals("", below.keys);
		assertTrue(below.ticks > ticks && below.paints > paints);

		synchronized (Running.mutex)
		{
			window.close();
			assertFalse(maglet.layers.contains(window));
			assertSame(window, below.closed);
			// closedOnStack is read inside window_closed, so false means the window had left the
			// stack before its listener was told.
			assertFalse("told before it was gone", below.closedOnStack);
			// The program is shared by every test, so the stack is put back as it was.
			maglet.remove_layer(below, false);
		}
	}

	@Test
	public void bounds_snap_a_framed_window_to_its_steps_and_keep_a_fill_window_as_given() throws Exception
	{
		Window framed = window();
		framed.setupPykeWindow(frame(), 0);
		// 100 - 24 leaves 4 over a step of 12; 60 - 16 leaves 4 over a step of 8.
		framed.setBounds(10, 10, 100, 60, Window.WINDOW_BOUNDS_FLOOR);
		// Floor keeps 24 + 6 x 12 = 96 and 16 + 5 x 8 = 56, and the bounds shrink about the same
		// middle: x = 10 + 4 / 2 = 12, y = 10 + 4 / 2 = 12.
		assertBounds(framed, 12, 12, 96, 56);
		framed.setBounds(10, 10, 100, 60, Window.WINDOW_BOUNDS_CEIL);
		assertBounds(framed, 6, 8, 108, 64);
		framed.setBounds(10, 10, 100, 60, Window.WINDOW_BOUNDS_ROUND);
		// Round takes 4 of 12 down to 96 but 4 of 8, a half step, up to 64, so x is 12 and y is 10
		// - 2 = 8.
		assertBounds(framed, 12, 8, 96, 64);
		framed.setBounds(10, 10, 100, 60, Window.WINDOW_BOUNDS_EXACT);
		assertBounds(framed, 10, 10, 100, 60);

		Window fill = window();
		fill.setupFillRect(0, 0, 1, 1);
		fill.setBounds(10, 10, 100, 60, Window.WINDOW_BOUNDS_ROUND);
		// A fill window has no steps, so rounding changes nothing.
		assertBounds(fill, 10, 10, 100, 60);
		fill.setSizeAndCenter(101, 60, Window.WINDOW_BOUNDS_EXACT);
		RalvidorMaglet maglet = Running.start();
		assertBounds(fill, (maglet.get_width() - 101) / 2, (maglet.get_height() - 60) / 2, 101, 60);
	}

	@Test
	public void a_fill_window_paints_its_border_at_its_edge_and_its_fill_inside() throws Exception
	{
		Window window = window();
		window.setupFillRect(0xff0000, 0x00ff00, 2, 3);
		window.setBounds(10, 20, 50, 40, Window.WINDOW_BOUNDS_EXACT);
		assertBounds(window, 10, 20, 50, 40);
		// The content is inset by 2 + 3 = 5 on each side: 10 + 5 = 15 and 50 - 10 = 40.
		assertArrayEquals(new int[] { 15, 25, 40, 30 }, new int[] { window.center_x, window.center_y, window.center_w, window.center_h });

		int[] rgb = Running.paint(window);
		int w = Running.start().get_width();
		for (int i = 0; i < 2; i++)
		{
			// The border's two pixels at the top-left and bottom-right corners, with 59 = 10 + 50
			// - 1 and 20 + 40 - 1; the index is y * w + x.
			assertEquals(0xff0000, rgb[(20 + i) * w + 10 + i]);
			assertEquals(0xff0000, rgb[(59 - i) * w + 59 - i]);
		}
		// (12, 22) lies just inside the 2-pixel border, within the padding, and is still fill
		// colour.
		assertEquals(0x00ff00, rgb[22 * w + 12]);
		assertEquals(0x00ff00, rgb[57 * w + 57]);
	}

	@Test
	public void a_framed_window_covers_its_bounds_with_its_frame_and_centre_and_nothing_else() throws Exception
	{
		// The frame before opening, so pixels outside the window can be checked as unchanged.
		int[] before = Running.repaint();
		Window window = window();
		window.setupPykeWindow(frame(), 2);
		window.setBounds(20, 30, 70, 45, Window.WINDOW_BOUNDS_EXACT);
		int[] after = Running.paint(window);
		int w = Running.start().get_width();
		for (int i = 0; i < after.length; i++)
		{
			int x = i % w, y = i / w;
			boolean inside = x >= 20 && x < 90 && y >= 30 && y < 75;
			// The centre starts one cell in from each side: 20 + 12 = 32, 90 - 12 = 78, 30 + 8 =
			// 38, 75 - 8 = 67.
			boolean center = x >= 32 && x < 78 && y >= 38 && y < 67;
			assertEquals("pixel " + x + "," + y, center ? CENTER_COLOR : inside ? FRAME_COLOR : before[i], after[i]);
		}
	}

	@Test
	public void a_title_by_id_or_by_string_is_drawn_in_a_band_above_the_content() throws Exception
	{
		RalvidorMaglet maglet = Running.start();
		Font font = maglet.font;
		// The band is one and a half lines, so a line height of 16 gives 24.
		int band = font.line_height + font.line_height / 2;
		int[][] painted = new int[2][];
		for (int k = 0; k < 2; k++)
		{
			Window window = window();
			window.setupFillRect(0, 0x000080, 1, 2);
			window.setBounds(10, 20, 150, 80, Window.WINDOW_BOUNDS_EXACT);
			// Taken before setTitle, to check that the title takes its band from the content.
			int y = window.center_y, h = window.center_h;
			if (k == 0)
				window.setTitle(font, 0);
			else
				window.setTitle(font, "Fill window");
			assertEquals(y + band, window.center_y);
			assertEquals(h - band, window.center_h);
			painted[k] = Running.paint(window);

			int w = maglet.get_width(), text = 0;
			for (int i = 0; i < painted[k].length; i++)
			{
				// Inside the window, only the title has the font's colour.
				if (painted[k][i] == font.color && i % w >= 10 && i % w < 160 && i / w >= 20 && i / w < 100)
				{
					text++;
					// Every title pixel lies in the first line of the old content top.
					assertTrue(i / w >= y && i / w < y + font.line_height);
				}
			}
			assertTrue(text > 0);
		}
		// String 0 of the table and the literal must paint the same pixels.
		assertArrayEquals(painted[0], painted[1]);
	}
}
