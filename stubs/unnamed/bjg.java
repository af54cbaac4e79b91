// Stand-in for Minecraft 1.6.4's default resource pack.
package unnamed;

import java.io.File;

public class bjg
{
	public bjg(File assets)
	{
	}
}
