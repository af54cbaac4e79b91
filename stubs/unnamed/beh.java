// Stand-in for Minecraft 1.6.4's effect renderer.
package unnamed;

public class beh
{
	public beh(Object world, bim textures)
	{
	}
}
