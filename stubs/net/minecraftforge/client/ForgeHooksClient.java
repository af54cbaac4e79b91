// Stand-in for Forge's ForgeHooksClient: it makes the LWJGL display.
package net.minecraftforge.client;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.PixelFormat;

public class ForgeHooksClient
{
	public static void createDisplay() throws LWJGLException
	{
		Display.create(new PixelFormat().withDepthBits(24));
	}
}
