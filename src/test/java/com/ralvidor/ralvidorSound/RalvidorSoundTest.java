/*
 * Runs the sound layer through two slots of one file: play, stop and resume, a replay after the
 * host player has closed itself, switching sound off and on, and freeing and refilling a slot.
 */
package com.ralvidor.ralvidorSound;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ralvidor.Running;

public class RalvidorSoundTest
{
	@Test
	public void sounds_play_stop_pause_resume_switch_off_and_free_their_slots() throws Exception
	{
		Running.start();
		int[] slots = RalvidorSound.initializeAudio(new String[] { "/silence.wav", "/silence.wav" }, new int[2]);
		assertArrayEquals(new int[] { 0, 1 }, slots);
		RalvidorSound.playAudio(slots[1], 1, 50);
		assertEquals(RalvidorSound2.STATE_PLAYING, RalvidorSound2.getState());
		RalvidorSound.stopAudio(slots[1]);
		// 2 is STATE_STOPPED, and resuming leaves a stopped sound stopped.
		assertEquals(2, RalvidorSound2.getState());
		RalvidorSound.resumeCurrentAudio();
		assertEquals(2, RalvidorSound2.getState());

		RalvidorSound.playAudio(slots[0], 1, 50);
		// The host's player has played to its end and closed itself by now; a replay must play.
		Thread.sleep(200);
		RalvidorSound.pauseCurrentAudio();
		RalvidorSound.resumeCurrentAudio();
		assertEquals(RalvidorSound2.STATE_PLAYING, RalvidorSound2.getState());
		Thread.sleep(200);
		// A media time past 0 shows the new player really advanced.
		assertTrue(RalvidorSound2.players[slots[0]].getMediaTime() > 0);

		RalvidorSound.setSoundEnabled(false);
		// Switching sound off leaves the state PAUSED, and a play while off does not change it.
		assertEquals(RalvidorSound2.STATE_PAUSED, RalvidorSound2.getState());
		RalvidorSound.playAudio(slots[1], 1, 50);
		assertEquals(RalvidorSound2.STATE_PAUSED, RalvidorSound2.getState());
		RalvidorSound.pauseCurrentAudio();
		RalvidorSound.resumeCurrentAudio();
		assertEquals(2, RalvidorSound2.getState());
		RalvidorSound.setSoundEnabled(true);

		RalvidorSound.removeAudio(new Sound("/silence.wav", 0, slots[0]));
		RalvidorSound.stopAllAudio();
		// addAudio takes the first empty slot, so the freed slot 0 is given back.
		assertEquals(slots[0], RalvidorSound.addAudio("/silence.wav", 0).index);
	}
}
