// Stand-in for Minecraft 1.6.4's texture manager; it loads no textures.
package unnamed;

/**
 * Both methods are empty, so no texture is loaded or bound, unlike Minecraft's.
 */
public class bim
{
	public bim(bjm resources)
	{
	}

	public void a(bjo texture)
	{
	}

	public void a(bjo location, bik map)
	{
	}
}
