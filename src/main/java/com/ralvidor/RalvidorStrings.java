/*
 * Parses the table from the resource: the reader's characters are gathered into a line until a
 * newline, '\r' is dropped so CRLF files split alike, and an empty line in the middle still takes
 * a number as "".
 */
package com.ralvidor;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The string table: a UTF-8 resource with one string a line, numbered from 0.
 */
public class RalvidorStrings
{
	public Vector strings = new Vector();

	public RalvidorStrings(String resource) throws IOException
	{
		InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream(resource), "UTF-8");
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = reader.read()) != -1)
		{
			if (c == '\n')
			{
				strings.addElement(line.toString());
				line.setLength(0);
			}
			else if (c != '\r')
			{
				line.append((char)c);
			}
		}
		// A final line with no newline after it is kept, but a trailing newline adds no empty
		// string at the end.
		if (line.length() > 0)
			strings.addElement(line.toString());
		reader.close();
	}

	public void append_string(int id, RalvidorStringBuffer buffer)
	{
		buffer.append((String)strings.elementAt(id));
	}
}
