// Stand-in for Minecraft 1.6.4's Util: the operating system this runs on.
package unnamed;

public class w
{
	public static x a()
	{
		String name = System.getProperty("os.name").toLowerCase();
		if (name.contains("win"))
			return x.c;
		if (name.contains("mac"))
			return x.d;
		if (name.contains("solaris") || name.contains("sunos"))
			return x.b;
		return name.contains("linux") || name.contains("unix") ? x.a : x.e;
	}
}
