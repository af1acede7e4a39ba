package com.ralvidor;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import com.ralvidor.pykegame.LayeredMaglet;
import com.ralvidor.pykegame.RalvidorLayer;
import com.ralvidor.pykegame.WindowData;
import com.ralvidor.ralvidorSound.RalvidorSound;

/**
 * The start: a base layer with a fill window over it. A key pressed in a window closes it; the
 * base layer, its listener, then plays a sound and opens the other kind of window.
 */
public class RalvidorMaglet extends LayeredMaglet
{
	public RalvidorGame game = new RalvidorGame();
	public int[] sounds;
	public Font font;
	public WindowData frame;
	public RalvidorLayer base;

	public void start_game()
	{
		RalvidorSound.setCallingClass(getClass());
		sounds = RalvidorSound.initializeAudio(new String[] { "/silence.wav" }, new int[] { 0 });
		font = new Font(javax.microedition.lcdui.Font.getDefaultFont(), 0xffffff);
		try
		{
			frame = new WindowData(Image.createImage("/frame.png"));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
		base = new RalvidorLayer(game)
		{
			public void window_closed(Window window)
			{
				RalvidorSound.playAudio(sounds[0], 1, 100);
				open_window(window.windowType == Window.WINDOW_TYPE_FILL);
			}
		};
		push_layer(base, false, false, false, false, (byte)0);
		open_window(false);
	}

	public void open_window(boolean framed)
	{
		Window window = new Window(game)
		{
			public void key_event(int event, int keyCode)
			{
				if (event == 9)
					close();
			}
		};
		if (framed)
		{
			window.setupPykeWindow(frame, 4);
			window.setTitle(font, "Framed window");
			// 150 x 101 is off the frame's 8-pixel steps, so it is rounded to 152 x 104.
			window.setSizeAndCenter(150, 101, Window.WINDOW_BOUNDS_ROUND);
		}
		else
		{
			window.setupFillRect(0xffffff, 0x204080, 2, 4);
			window.setTitle(font, 0);
			window.setSizeAndCenter(160, 100, Window.WINDOW_BOUNDS_EXACT);
		}
		window.open(base);
	}
}
