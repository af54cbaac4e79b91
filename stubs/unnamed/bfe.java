// Stand-in for Minecraft 1.6.4's entity renderer.
package unnamed;

public class bfe
{
	public bfe(atv minecraft)
	{
	}
}
