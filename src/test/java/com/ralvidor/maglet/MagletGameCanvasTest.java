/*
 * Drives the canvas by hand over the running program: key presses that swap the start windows,
 * releases and repeats that reach a key-modal top layer, and hide and show notifications that stop
 * and resume ticks and sound.
 */
package com.ralvidor.maglet;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ralvidor.RalvidorMaglet;
import com.ralvidor.Running;
import com.ralvidor.Window;
import com.ralvidor.ralvidorSound.RalvidorSound;
import com.ralvidor.ralvidorSound.RalvidorSound2;

public class MagletGameCanvasTest
{
	@Test
	public void a_key_swaps_the_top_window_and_releases_and_repeats_reach_the_top_layer() throws Exception
	{
		RalvidorMaglet maglet = Running.start();
		// Each press closes the top window, and the base layer, its listener, opens the other
		// type, so two rounds swap it and back.
		for (int k = 0; k < 2; k++)
		{
			Window top = (Window)maglet.layers.lastElement();
			maglet.canvas.keyPressed(53);
			Window next = (Window)maglet.layers.lastElement();
			assertFalse(maglet.layers.contains(top));
			assertEquals(1 - top.windowType, next.windowType);
			assertSame(maglet.base, next.listener);
		}

		Running.Recorder top = new Running.Recorder();
		synchronized (Running.mutex)
		{
			// Pushed key-modal, so 8 (released) and 10 (repeated) stop at it.
			maglet.push_layer(top, true, false, false, false, (byte)0);
		}
		maglet.canvas.keyReleased(50);
		maglet.canvas.keyRepeated(52);
		assertEquals("8:50 10:52 ", top.keys);
		synchronized (Running.mutex)
		{
			maglet.remove_layer(top, false);
		}
	}

	@Test
	public void hiding_stops_ticks_and_sound_and_only_a_show_after_a_hide_resumes_them() throws Exception
	{
		RalvidorMaglet maglet = Running.start();
		Running.Recorder layer = new Running.Recorder();
		synchronized (Running.mutex)
		{
			maglet.push_layer(layer, false, false, false, false, (byte)0);
		}
		RalvidorSound.playAudio(maglet.sounds[0], 1, 50);

		maglet.canvas.hideNotify();
		int ticks = layer.ticks;
		Thread.sleep(200);
		assertEquals(ticks, layer.ticks);
		assertEquals(RalvidorSound2.STATE_STOPPED, RalvidorSound2.getState());

		maglet.canvas.showNotify();
		Thread.sleep(200);
		assertTrue(layer.ticks > ticks);
		assertEquals(RalvidorSound2.STATE_PLAYING, RalvidorSound2.getState());

		// A show that does not follow a hide must not restart paused sound.
		RalvidorSound.pauseCurrentAudio();
		maglet.canvas.showNotify();
		assertEquals(RalvidorSound2.STATE_STOPPED, RalvidorSound2.getState());
		synchronized (Running.mutex)
		{
			maglet.remove_layer(layer, false);
		}
	}
}
