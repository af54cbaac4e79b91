// Stand-in for Minecraft 1.6.4's OpenGL helper.
package unnamed;

public class bma
{
	public static void a()
	{
	}
}
