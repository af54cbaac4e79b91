// Stand-in for the Minecraft 1.6.4 client (net.minecraft.client.Minecraft) under its obfuscated names. It has both
// name forms: the obfuscated members that MinecraftTransformer opens up, and the SRG-named ones that ClientHelper
// reaches by reflection, as FML's runtime deobfuscation would rename them. It has no game loop.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import com.google.common.io.Files;

public class atv implements Runnable
{
	private static atv M;
	private boolean T;

	public int d;
	public int e;
	public Object f;
	public bfl g;
	public beh k;
	public avi l;
	public avi m;
	public auo o;
	public bfe p;
	public awp q;
	public Object r;
	public aul u;
	public auj w;
	public File x;
	public blv y;
	public bim N;

	// The twelve start-up fields that the transformer makes public
	private bki ap;
	private aln ad;
	private File L;
	private bjt as;
	private bjm ao;
	private bkd at;
	private bjg ar;
	private List aq;
	private bln v;
	private File aa;
	private String ah;
	private int ai;

	/**
	 * These field_ fields are separate from the private ones above, so a value set under one name
	 * is never seen under the other, unlike a renamed class where both names are one field.
	 */
	public aln field_71469_aa;
	public bjt field_110448_aq;
	public bjm field_110451_am;
	public bkd field_135017_as;
	public bln field_71416_A;

	public atv(File gameDir, File assetsDir, int width, int height, boolean fullscreen, String server, int port)
	{
		M = this;
		x = gameDir;
		aa = assetsDir;
		d = width;
		e = height;
		T = fullscreen;
		ah = server;
		ai = port;
		ap = new bki();
		L = new File(gameDir, "resourcepacks");
		ar = new bjg(assetsDir);
		aq = new ArrayList();
		aq.add(ar);
	}

	public static atv w()
	{
		return M;
	}

	public void run()
	{
		O();
	}

	/**
	 * startGame: the stand-in's own only makes the display.
	 */
	private void O()
	{
		try
		{
			Display.create();
		}
		catch (LWJGLException lwjglexception)
		{
			throw new RuntimeException(lwjglexception);
		}
	}

	public boolean G()
	{
		return T;
	}

	public lp an()
	{
		return new lp();
	}

	public String H()
	{
		return System.getProperty("user.name");
	}

	public void a()
	{
	}

	public void a(awe screen)
	{
		// Only prints the screen; Minecraft's displayGuiScreen also makes the screen current and
		// sizes it.
		System.out.println("[screen] " + screen);
	}

	public void j()
	{
		T = !T;
		System.out.println("[client] full screen " + T);
	}

	public void a(int x, int y, int u, int v, int width, int height)
	{
		System.out.println("[rect] " + x + "," + y + " size " + width + "x" + height);
	}

	private void c(String place)
	{
		int error = GL11.glGetError();
		if (error != 0)
		{
			System.out.println("[client] GL error " + error + " at " + place);
		}
	}

	private void Q() throws LWJGLException
	{
		Display.setDisplayMode(Display.getDesktopDisplayMode());
		d = Display.getDisplayMode().getWidth();
		e = Display.getDisplayMode().getHeight();
	}

	/**
	 * readImage; only its form matters here, so the stand-in hands on the file's bytes as they are.
	 */
	private ByteBuffer a(File file) throws IOException
	{
		return ByteBuffer.wrap(Files.toByteArray(file));
	}

	public void func_71361_d(String place)
	{
		c(place);
	}

	public void func_110441_Q() throws LWJGLException
	{
		Q();
	}
}
