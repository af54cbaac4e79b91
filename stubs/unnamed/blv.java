// Stand-in for Minecraft 1.6.4's statistics file writer.
package unnamed;

import java.io.File;

public class blv
{
	public blv(String user, File dir)
	{
	}
}
