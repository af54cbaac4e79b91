// Stand-in for Forge's in-game overlay.
package net.minecraftforge.client;

import unnamed.atv;

public class GuiIngameForge
{
	public GuiIngameForge(atv minecraft)
	{
	}
}
