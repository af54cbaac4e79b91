// Stand-in for Minecraft 1.6.4's save format.
package unnamed;

import java.io.File;

public class aln
{
	public aln(File dir)
	{
	}
}
