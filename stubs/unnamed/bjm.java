// Stand-in for Minecraft 1.6.4's reloadable resource manager.
package unnamed;

import java.util.List;

public interface bjm
{
	void a(Object listener);

	void a(List packs);
}
