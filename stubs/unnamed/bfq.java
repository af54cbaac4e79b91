// Stand-in for Minecraft 1.6.4's tessellator; it draws nothing.
package unnamed;

/**
 * Every method is empty, so nothing is buffered or drawn, unlike Minecraft's tessellator.
 */
public class bfq
{
	public static final bfq a = new bfq();

	public void b()
	{
	}

	public void d(int color)
	{
	}

	public void a(double x, double y, double z, double u, double v)
	{
	}

	public void a()
	{
	}
}
