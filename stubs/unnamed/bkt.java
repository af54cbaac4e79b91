// Stand-in for Minecraft 1.6.4's metadata language section serializer.
package unnamed;

public class bkt
{
}
