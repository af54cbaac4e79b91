// Stand-in for Minecraft 1.6.4's grass colour reload listener.
package unnamed;

public class bjl
{
}
