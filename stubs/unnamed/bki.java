// Stand-in for Minecraft 1.6.4's metadata serializer.
package unnamed;

public class bki
{
	public void a(Object serializer, Class section)
	{
	}
}
