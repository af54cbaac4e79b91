// Stand-in for Minecraft 1.6.4's metadata font section.
package unnamed;

public class bkq
{
}
