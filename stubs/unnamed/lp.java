// Stand-in for Minecraft 1.6.4's log agent.
package unnamed;

public class lp
{
	public void a(String line)
	{
		System.out.println("[client] " + line);
	}
}
