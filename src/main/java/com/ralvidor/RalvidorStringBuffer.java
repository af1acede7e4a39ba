package com.ralvidor;

/**
 * A reusable char buffer, so text can be drawn without making Strings.
 */
public class RalvidorStringBuffer
{
	public static RalvidorStringBuffer global_buffer = new RalvidorStringBuffer();

	public char[] chars = new char[32];
	public int length;

	public void clear()
	{
		length = 0;
	}

	public void append(String string)
	{
		int n = string.length();
		if (length + n > chars.length)
		{
			char[] grown = new char[(length + n) * 2];
			System.arraycopy(chars, 0, grown, 0, length);
			chars = grown;
		}
		string.getChars(0, n, chars, length);
		length += n;
	}
}
