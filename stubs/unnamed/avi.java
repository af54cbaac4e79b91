// Stand-in for Minecraft 1.6.4's font renderer: it prints each string it is asked to draw, with its position.
package unnamed;

public class avi
{
	public avi(aul settings, bjo font, bim textures, boolean unicode)
	{
	}

	public void a(boolean unicode)
	{
	}

	public void b(boolean bidi)
	{
	}

	public void b(String text, int x, int y, int color)
	{
		// Prints the text and position rather than drawing glyphs.
		System.out.println("[font] \"" + text + "\" at " + x + "," + y);
	}

	/**
	 * Every glyph of the stand-in font is 6 pixels wide.
	 */
	public int a(String text)
	{
		return text.length() * 6;
	}
}
