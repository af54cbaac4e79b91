// Stand-in for Minecraft 1.6.4's metadata pack section serializer.
package unnamed;

public class bkv
{
}
