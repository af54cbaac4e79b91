// Stand-in for Minecraft 1.6.4's foliage colour reload listener.
package unnamed;

public class bjk
{
}
