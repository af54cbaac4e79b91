// Stand-in for Minecraft 1.6.4's metadata animation section.
package unnamed;

public class bko
{
}
