// Stand-in for Minecraft 1.6.4's client's mouse and key bindings helper.
package unnamed;

public class auo
{
	public auo(atv minecraft)
	{
	}
}
