// Stand-in for Minecraft 1.6.4's resource pack repository.
package unnamed;

import java.io.File;

public class bjt
{
	public bjt(File dir, bjg defaultPack, bki serializer, aul settings)
	{
	}
}
