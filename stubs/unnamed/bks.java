// Stand-in for Minecraft 1.6.4's metadata language section.
package unnamed;

public class bks
{
}
