// Stand-in for Minecraft 1.6.4's key binding.
package unnamed;

public class aum
{
	public int d;

	public aum(int key)
	{
		d = key;
	}
}
