// Stand-in for Minecraft 1.6.4's connecting screen; it does not connect.
package unnamed;

public class bcy extends awe
{
	private final String server;
	private final int port;

	/**
	 * Only stores server and port, whereas Minecraft's connecting screen starts connecting here.
	 */
	public bcy(awe parent, atv minecraft, String server, int port)
	{
		this.server = server;
		this.port = port;
	}

	public String toString()
	{
		return "connecting to " + server + ":" + port;
	}
}
