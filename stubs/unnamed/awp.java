// Stand-in for Minecraft 1.6.4's mouse helper.
package unnamed;

public class awp
{
	public awp(atv minecraft)
	{
	}
}
