// Stand-in for Minecraft 1.6.4's metadata texture section.
package unnamed;

public class bkw
{
}
