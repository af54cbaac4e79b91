// Stand-in for Minecraft 1.6.4's sound manager.
package unnamed;

import java.io.File;

public class bln
{
	public bln(bjm resources, aul settings, File assets)
	{
	}
}
