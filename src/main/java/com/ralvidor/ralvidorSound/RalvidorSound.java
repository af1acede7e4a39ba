package com.ralvidor.ralvidorSound;

/**
 * A static front over RalvidorSound2. It remembers the last index, loop count and volume played so
 * that resumeCurrentAudio can replay them.
 */
public final class RalvidorSound
{
	// globals
	private static int currentAudioIndex;
	private static int currentLoopCount;
	private static int currentVolume;


	public static RalvidorSound ralvidorSound;

	public static final RalvidorSound getInstance()
	{
		if (ralvidorSound == null)
		{
			ralvidorSound = new RalvidorSound();
		}
		return ralvidorSound;
	}

	/**
	 * Provide a reference to the calling class.
	 *
	 * @param callingClass the caller class
	 */
	public static void setCallingClass (Class callingClass)
	{
		RalvidorSound2.setCallingClass (callingClass);
	}

	/**
	 * Initialize the audio subsystem by reserving the specified number of audio slots.
	 */
	public static void initializeAudio(int numAudioSlots) {
		RalvidorSound2.initializeAudio(numAudioSlots);
		
	}

	/**
	 * Initialize the audio subsystem with one slot per file name and load sounds from the specified file names.
	 *
	 * @param audioFileNames  file names (paths) to audio sources to be loaded
	 * @param audioPriorities unused
	 * @return index array of sound ids (usable with RalvidorSound methods) of the specified audio files
	 */
	public static final int[] initializeAudio (String[] audioFileNames, int[] audioPriorities) {
		int numAudioFileNames = audioFileNames.length;
		RalvidorSound2.initializeAudio(numAudioFileNames);

		int[] soundIndexes = new int[numAudioFileNames];
		for (int i=0; i<numAudioFileNames; i++) {
			// Element i holds the index returned for audioFileNames[i].
			soundIndexes[i] = RalvidorSound2.addAudio(audioFileNames[i]);
		}
		return soundIndexes;
	}

	/**
	 * Turn the sound "on" (if turnOn==true) or "off".
	 * If "off," pause the audio; otherwise resume it.
	 */
	public static void setSoundEnabled(boolean turnOn) {

		RalvidorSound2.setSoundEnabled(turnOn);
		// The branch reads the state back from RalvidorSound2 instead of using turnOn.
		if (!RalvidorSound2.isSoundEnabled()) {
			RalvidorSound2.pauseAudio();
		} else {
			RalvidorSound2.resumeAudio();
		}
	}
	
	public static boolean isSoundEnabled() {
		return RalvidorSound2.isSoundEnabled();
	}

	/**
	 * Release the audio player.
	 */
	public static final void releasePlayer(Sound sound) {
		// This does the same as removeAudio.
		RalvidorSound2.freeAudio(sound.index);
	}


	/**
	 * Free the audio of the given sound.
	 */
	public static final void removeAudio(Sound sound) {
		RalvidorSound2.freeAudio(sound.index);
	}
	
	public static Sound addAudio(String audioFileName, int priority) {
		int soundIndex = RalvidorSound2.addAudio(audioFileName);
		Sound aSound = new Sound(audioFileName, priority);
		aSound.setAllPurposeIndex(soundIndex);
		return aSound;
	}

	public static final void playAudio(Sound sound) {
		// While sound is disabled nothing plays and the remembered values stay as they were.
		if (RalvidorSound2.isSoundEnabled()) {
			currentAudioIndex = sound.getAllPurposeIndex();
			currentLoopCount = sound.getLoopCount();
			currentVolume = sound.getVolume();

			RalvidorSound2.playAudio(sound.getAllPurposeIndex(), sound.getLoopCount(), sound.getVolume());
		}
	}

	/**
	 * Stop the audio player.
	 */
	public static final void stopAudio(Sound sound) {
		// The argument is ignored and whatever is playing stops. Clearing the index keeps
		// resumeCurrentAudio from replaying it.
		currentAudioIndex = -1;
		RalvidorSound2.stopAudio();
	}


	public static final void playAudio(int soundIndex, int loopCount, int volume) {
		if (RalvidorSound2.isSoundEnabled()) {
			currentAudioIndex = soundIndex;
			currentLoopCount = loopCount;
			currentVolume = volume;

			RalvidorSound2.playAudio(soundIndex, loopCount, volume);
		}
	}

	/**
	 * Stop the audio player.
	 */
	public static final void stopAudio(int soundIndex) {
		currentAudioIndex = -1;
		RalvidorSound2.stopAudio();
	}


	public static final void stopAllAudio() {
		currentAudioIndex = -1;
		RalvidorSound2.stopAudio();
	}

	/**
	 * Resume playing the current audio.
	 */
	public static final void resumeCurrentAudio() {
		// Replays only when the audio is stopped and a sound is remembered.
		if (RalvidorSound2.getState() == RalvidorSound2.STATE_STOPPED &&
				currentAudioIndex > -1) {
			RalvidorSound2.playAudio(currentAudioIndex, currentLoopCount, currentVolume);
		}
	}

	/**
	 * Pause the audio player.
	 */
	public static final void pauseCurrentAudio() {
		// The remembered index is kept, unlike the stop methods, so a later resume can replay it.
		RalvidorSound2.stopAudio();
	}

}
