// Stand-in for Minecraft 1.6.4's world renderer.
package unnamed;

public class bfl
{
	public bfl(atv minecraft)
	{
	}
}
