/*
 * Mutable record of a file name, loop count, volume and the index that RalvidorSound.addAudio
 * stores. The constructors all chain to the five-argument one, which defaults to index -1, loop
 * count 1 and volume 100. Priority is accepted but never stored.
 */
package com.ralvidor.ralvidorSound;

public class Sound {

	public static final int LOOP_INFINITELY = -1;

	public String fileName;
	public int volume;
	public int loopCount;
	public int index;

	public Sound() {
		this(null, -1, -1, 1, 100);
	}

	public Sound(String fileName, int priority) {
		this(fileName, priority, -1, 1, 100);
	}

	public Sound(String fileName, int priority, int loopCount, int volume) {
		this(fileName, priority, -1, loopCount, volume);
	}

	public Sound(String fileName, int priority, int all_purpose_index) {
		this(fileName, priority, all_purpose_index, 1, 100);
	}

	public Sound(String fileName, int priority, int all_purpose_index, int loopCount, int volume) {
		this.fileName = fileName;
		this.volume = volume;
		this.loopCount = loopCount;
		this.index = all_purpose_index;
	}

	/**
	 * Priority is not kept: this returns 0, setPriority ignores its argument, and
	 * comparePriorityAgainst always reports equal.
	 */
	public int getPriority() {
		return 0;
	}

	public void setPriority(int priority) {
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getVolume() {
		return this.volume;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public int getLoopCount() {
		return this.loopCount;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setAllPurposeIndex(int apindex) {
		this.index = apindex;
	}

	public int getAllPurposeIndex() {
		return this.index;
	}

	public int comparePriorityAgainst(Sound sound) {
		return 0;
	}
}
