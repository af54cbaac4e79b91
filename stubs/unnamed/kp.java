// Stand-in for Minecraft 1.6.4's achievement list; the open-inventory achievement is of the same class here.
package unnamed;

public class kp
{
	public static final kp f = new kp();

	public void a(kq format)
	{
	}
}
