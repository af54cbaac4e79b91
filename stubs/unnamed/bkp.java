// Stand-in for Minecraft 1.6.4's metadata animation section serializer.
package unnamed;

public class bkp
{
}
