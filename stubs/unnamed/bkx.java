// Stand-in for Minecraft 1.6.4's metadata texture section serializer.
package unnamed;

public class bkx
{
}
