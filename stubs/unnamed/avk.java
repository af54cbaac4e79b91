// Stand-in for Minecraft 1.6.4's Gui base: the icons texture.
package unnamed;

public class avk
{
	public static final bjo m = new bjo("textures/gui/icons.png");
}
