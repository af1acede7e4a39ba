package com.ralvidor.ralvidorSound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The static audio engine under RalvidorSound, over the MIDP media API: one player a slot, and
 * one slot playing at a time.
 */
public final class RalvidorSound2
{
	public static final int STATE_NOT_PLAYED = 0;
	public static final int STATE_PLAYING = 1;
	// RalvidorSound.resumeCurrentAudio replays only in this state.
	public static final int STATE_STOPPED = 2;
	public static final int STATE_PAUSED = 3;

	public static Player[] players = new Player[0];
	public static String[] fileNames = new String[0];

	private static Class callingClass;
	private static int playing = -1;
	private static int loopCount;
	private static int volume;
	private static long pausedAt;
	private static int state = STATE_NOT_PLAYED;
	private static boolean soundEnabled = true;

	public static void setCallingClass(Class callingClass)
	{
		RalvidorSound2.callingClass = callingClass;
	}

	public static void initializeAudio(int slots)
	{
		for (int i = 0; i < players.length; i++)
		{
			if (players[i] != null)
				freeAudio(i);
		}
		players = new Player[slots];
		fileNames = new String[slots];
	}

	public static int addAudio(String fileName)
	{
		int index = 0;
		while (players[index] != null)
			index++;
		fileNames[index] = fileName;
		players[index] = load(fileName);
		return index;
	}

	public static void freeAudio(int index)
	{
		if (index == playing)
		{
			stopAudio();
			playing = -1;
		}
		players[index].close();
		players[index] = null;
	}

	public static void playAudio(int index, int loopCount, int volume)
	{
		if (!soundEnabled)
			return;
		stopAudio();
		playing = index;
		RalvidorSound2.loopCount = loopCount;
		RalvidorSound2.volume = volume;
		start(0);
	}

	public static void stopAudio()
	{
		// Before the first play there is nothing to stop, and resumeCurrentAudio must not replay.
		if (state == STATE_NOT_PLAYED)
			return;
		halt();
		state = STATE_STOPPED;
	}

	public static void pauseAudio()
	{
		if (state == STATE_PLAYING)
		{
			pausedAt = players[playing].getMediaTime();
			halt();
			state = STATE_PAUSED;
		}
	}

	public static void resumeAudio()
	{
		if (state == STATE_PAUSED)
			start(pausedAt);
	}

	public static void setSoundEnabled(boolean enabled)
	{
		soundEnabled = enabled;
	}

	public static boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public static int getState()
	{
		return state;
	}

	// The host's sampled player closes itself whenever it stops, at its end too, so each start is
	// made on a new player of the slot's file.
	private static void start(long time)
	{
		players[playing].close();
		Player player = players[playing] = load(fileNames[playing]);
		try
		{
			player.setMediaTime(time);
			player.setLoopCount(loopCount);
			VolumeControl control = (VolumeControl)player.getControl("VolumeControl");
			if (control != null)
				control.setLevel(volume);
			player.start();
		}
		catch (MediaException e)
		{
			throw new RuntimeException(e.toString());
		}
		state = STATE_PLAYING;
	}

	private static void halt()
	{
		if (playing == -1)
			return;
		try
		{
			players[playing].stop();
		}
		catch (MediaException e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	private static Player load(String fileName)
	{
		try
		{
			Player player = Manager.createPlayer(callingClass.getResourceAsStream(fileName), fileName.endsWith(".mid") ? "audio/midi" : "audio/x-wav");
			player.realize();
			return player;
		}
		catch (Exception e)
		{
			throw new RuntimeException(fileName + ": " + e);
		}
	}
}
