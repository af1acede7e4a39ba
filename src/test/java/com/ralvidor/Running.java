package com.ralvidor;

import org.microemu.app.Headless;

import com.ralvidor.maglet.Maglet;
import com.ralvidor.pykegame.RalvidorLayer;

/**
 * Starts the program once for all the tests, in MicroEmulator's headless host, and looks at its
 * frames.
 */
public class Running
{
	public static final Object mutex = Maglet.processEventMutex;

	public static RalvidorMaglet start() throws InterruptedException
	{
		synchronized (Running.class)
		{
			if (Maglet.getInstance() == null)
				Headless.main(new String[] { "--appclassloader", "system", RalvidorMaglet.class.getName() });
		}
		for (int n = 0; Maglet.getInstance() == null || ((RalvidorMaglet)Maglet.getInstance()).screen == null; n++)
			sleep(n);
		return (RalvidorMaglet)Maglet.getInstance();
	}

	// Has the game loop repaint the back buffer, and returns its pixels as 0xRRGGBB.
	public static int[] repaint() throws InterruptedException
	{
		RalvidorMaglet maglet = start();
		maglet.repaintFullscreenBackbuffer = true;
		for (int n = 0; true; n++)
		{
			sleep(n);
			synchronized (mutex)
			{
				if (!maglet.repaintFullscreenBackbuffer)
				{
					int w = maglet.get_width(), h = maglet.get_height();
					int[] rgb = new int[w * h];
					maglet.backBuffer.getRGB(rgb, 0, w, 0, 0, w, h);
					for (int i = 0; i < rgb.length; i++)
						rgb[i] &= 0xffffff;
					return rgb;
				}
			}
		}
	}

	// The n-th wait of 10 ms for the game loop; it fails after 10 s, so a loop that died fails.
	static void sleep(int n) throws InterruptedException
	{
		if (n == 1000)
			throw new AssertionError("the game loop does not run");
		Thread.sleep(10);
	}

	// Opens the window over the running program and returns the back buffer it paints.
	public static int[] paint(Window window) throws InterruptedException
	{
		synchronized (mutex)
		{
			window.open(null);
		}
		int[] rgb = repaint();
		synchronized (mutex)
		{
			window.close();
		}
		return rgb;
	}

	// A layer that records what reaches it.
	public static class Recorder extends RalvidorLayer
	{
		public volatile int ticks, paints;
		public String keys = "";
		public Window closed;
		public boolean closedOnStack;

		public Recorder() throws InterruptedException
		{
			super(start().game);
		}

		public boolean tick(int elapsed)
		{
			ticks++;
			return false;
		}

		public void paint(com.ralvidor.ui.RalvidorGraphics g)
		{
			paints++;
		}

		public void key_event(int event, int keyCode)
		{
			keys += event + ":" + keyCode + " ";
		}

		public void window_closed(Window window)
		{
			closed = window;
			closedOnStack = maglet.layers.contains(window);
		}
	}
}
