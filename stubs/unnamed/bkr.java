// Stand-in for Minecraft 1.6.4's metadata font section serializer.
package unnamed;

public class bkr
{
}
