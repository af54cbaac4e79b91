// Stand-in for Minecraft 1.6.4's scaled resolution: the largest scale that keeps at least 320 by 240.
package unnamed;

public class awf
{
	private final double width;
	private final double height;

	/**
	 * Ignores settings, unlike Minecraft, which also caps the scale at the GUI scale setting.
	 */
	public awf(aul settings, int displayWidth, int displayHeight)
	{
		int scale = 1;
		while (displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240)
		{
			scale++;
		}
		width = (double)displayWidth / scale;
		height = (double)displayHeight / scale;
	}

	public int a()
	{
		return (int)Math.ceil(width);
	}

	public int b()
	{
		return (int)Math.ceil(height);
	}

	public double c()
	{
		return width;
	}

	public double d()
	{
		return height;
	}
}
