// Stand-in for Minecraft 1.6.4's tile entity renderer.
package unnamed;

public class bgl
{
	public static final bgl a = new bgl();
	public bfj f;
}
