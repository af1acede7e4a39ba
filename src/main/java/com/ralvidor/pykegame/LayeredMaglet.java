package com.ralvidor.pykegame;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.ralvidor.RalvidorGame;
import com.ralvidor.RalvidorStrings;
import com.ralvidor.maglet.Maglet;
import com.ralvidor.ui.RalvidorGraphics;

/**
 * A Maglet that holds a stack of layers, the lowest first. Ticks and keys go from the top down,
 * stopping after a layer that is modal for them; a paint-modal layer hides those below it.
 */
public abstract class LayeredMaglet extends Maglet
{
	private static final int KEY = 0, PAINT = 1, TICK = 2;

	public Vector layers = new Vector();
	// A boolean[] { keyModal, paintModal, tickModal } for each layer, at the layer's index.
	public Vector modals = new Vector();

	public RalvidorStrings strings;

	public boolean repaintFullscreenBackbuffer = true;
	public Image backBuffer;
	public RalvidorGraphics backGraphics;
	public RalvidorGraphics screen;

	public LayeredMaglet()
	{
		RalvidorGame.maglet = this;
		try
		{
			strings = new RalvidorStrings("/strings.txt");
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	// pauseResume, flags and remove_layer's boolean have no behaviour yet.
	public void push_layer(RalvidorLayer layer, boolean keyModal, boolean paintModal, boolean tickModal, boolean pauseResume, byte flags)
	{
		layers.addElement(layer);
		modals.addElement(new boolean[] { keyModal, paintModal, tickModal });
	}

	public void remove_layer(RalvidorLayer layer, boolean flag)
	{
		int i = layers.indexOf(layer);
		layers.removeElementAt(i);
		modals.removeElementAt(i);
	}

	public int get_width()
	{
		return canvas.getWidth();
	}

	public int get_height()
	{
		return canvas.getHeight();
	}

	public void doResume()
	{
		repaintFullscreenBackbuffer = true;
		super.doResume();
	}

	public void process_event(int event, int keyCode)
	{
		hand_down(KEY, event, keyCode);
	}

	public void tick_and_paint(int elapsed)
	{
		hand_down(TICK, 0, elapsed);

		// The lowest shown layer: the highest paint-modal one, or the bottom one.
		int lowest = layers.size();
		while (lowest > 0 && !modal(--lowest, PAINT))
		{
		}

		if (backBuffer == null)
		{
			backBuffer = Image.createImage(get_width(), get_height());
			backGraphics = new RalvidorGraphics(backBuffer.getGraphics());
			screen = new RalvidorGraphics(canvas.getGraphics());
		}
		if (repaintFullscreenBackbuffer)
		{
			repaintFullscreenBackbuffer = false;
			backGraphics.setColor(0);
			backGraphics.fillRect(0, 0, get_width(), get_height());
			for (int i = lowest; i < layers.size(); ++i)
				layer(i).paintBackBuffer(backGraphics);
		}
		screen.g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = lowest; i < layers.size(); ++i)
			layer(i).paint(screen);
		canvas.flushGraphics();
	}

	// Hands a tick (flag TICK) or a key event (flag KEY) to the layers from the top down, stopping
	// after one that is modal for it.
	private void hand_down(int flag, int event, int value)
	{
		for (int i = layers.size() - 1; i >= 0; --i)
		{
			boolean last = modal(i, flag);
			if (flag == TICK)
				layer(i).tick(value);
			else
				layer(i).key_event(event, value);
			if (last)
				break;
		}
	}

	private boolean modal(int i, int flag)
	{
		return ((boolean[])modals.elementAt(i))[flag];
	}

	private RalvidorLayer layer(int i)
	{
		return (RalvidorLayer)layers.elementAt(i);
	}
}
