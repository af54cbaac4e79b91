// Stand-in for Minecraft 1.6.4's main menu.
package unnamed;

public class blt extends awe
{
	public String toString()
	{
		return "main menu";
	}
}
