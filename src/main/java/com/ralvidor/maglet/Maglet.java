package com.ralvidor.maglet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import com.ralvidor.ralvidorSound.RalvidorSound;

/**
 * The MIDlet base of the engine. Its first startApp shows a MagletGameCanvas and runs the game
 * loop in a thread of its own, which ticks and paints about every 50 ms unless paused.
 */
public abstract class Maglet extends MIDlet implements Runnable
{
	public static final Object processEventMutex = new Object();

	private static Maglet instance;

	public MagletGameCanvas canvas;
	public boolean paused;
	public boolean running;

	public Maglet()
	{
		instance = this;
	}

	public static Maglet getInstance()
	{
		return instance;
	}

	// Called once, when the canvas is made and before it is shown.
	public abstract void start_game();

	public abstract void tick_and_paint(int elapsed);

	public abstract void process_event(int event, int p1);

	protected void startApp()
	{
		if (canvas != null)
		{
			// Only a startApp after pauseApp comes here.
			doResume();
			return;
		}
		canvas = new MagletGameCanvas();
		start_game();
		Display.getDisplay(this).setCurrent(canvas);
		running = true;
		new Thread(this).start();
	}

	protected void pauseApp()
	{
		doPause();
	}

	protected void destroyApp(boolean unconditional)
	{
		running = false;
		RalvidorSound.stopAllAudio();
	}

	public void doPause()
	{
		synchronized (processEventMutex)
		{
			paused = true;
			RalvidorSound.pauseCurrentAudio();
		}
	}

	public void doResume()
	{
		synchronized (processEventMutex)
		{
			paused = false;
			RalvidorSound.resumeCurrentAudio();
		}
	}

	// 9, 8 and 10 are key pressed, released and repeated, with p1 the key code. p2, object and
	// last are not read yet.
	public void postEvent(int event, int p1, int p2, Object object, int last)
	{
		synchronized (processEventMutex)
		{
			process_event(event, p1);
		}
	}

	public void run()
	{
		long last = System.currentTimeMillis();
		while (running)
		{
			long now = System.currentTimeMillis();
			synchronized (processEventMutex)
			{
				if (!paused)
					tick_and_paint((int)(now - last));
			}
			last = now;
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
