// Stand-in for FML's FMLCommonHandler; the stand-in host is the client.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	public Side getSide()
	{
		// Fixed here; FML's reports the side actually running.
		return Side.CLIENT;
	}
}
