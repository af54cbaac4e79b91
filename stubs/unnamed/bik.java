// Stand-in for Minecraft 1.6.4's texture map.
package unnamed;

public class bik
{
	public static final bjo b = new bjo("textures/atlas/blocks.png");
	public static final bjo c = new bjo("textures/atlas/items.png");

	public bik(int type, String path)
	{
	}
}
