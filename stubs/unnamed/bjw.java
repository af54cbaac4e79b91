// Stand-in for Minecraft 1.6.4's simple reloadable resource manager; it reads no resources.
package unnamed;

import java.util.List;

/**
 * Empty methods keep no listener and read no pack, unlike Minecraft's manager, which notifies
 * listeners.
 */
public class bjw implements bjm
{
	public bjw(bki serializer)
	{
	}

	public void a(Object listener)
	{
	}

	public void a(List packs)
	{
	}
}
