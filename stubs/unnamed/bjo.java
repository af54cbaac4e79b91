// Stand-in for Minecraft 1.6.4's resource location.
package unnamed;

public class bjo
{
	private final String path;

	public bjo(String path)
	{
		this.path = path;
	}

	public String toString()
	{
		return path;
	}
}
