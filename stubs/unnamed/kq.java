// Stand-in for Minecraft 1.6.4's statistic text format.
package unnamed;

public interface kq
{
	String a(String input);
}
