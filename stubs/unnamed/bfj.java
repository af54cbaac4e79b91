// Stand-in for Minecraft 1.6.4's tile entity renderer's item renderer.
package unnamed;

public class bfj
{
	public bfj(atv minecraft)
	{
	}
}
