// Stand-in for Minecraft 1.6.4's operating systems: linux, solaris, windows, macos, unknown.
package unnamed;

public enum x
{
	a, b, c, d, e
}
