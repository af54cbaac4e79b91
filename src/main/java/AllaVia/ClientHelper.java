package AllaVia;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.GuiIngameForge;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import unnamed.aln;
import unnamed.atv;
import unnamed.auj;
import unnamed.aul;
import unnamed.auo;
import unnamed.avi;
import unnamed.avk;
import unnamed.awf;
import unnamed.awp;
import unnamed.bcy;
import unnamed.beh;
import unnamed.bfe;
import unnamed.bfj;
import unnamed.bfl;
import unnamed.bfq;
import unnamed.bgl;
import unnamed.bik;
import unnamed.bim;
import unnamed.bjg;
import unnamed.bjk;
import unnamed.bjl;
import unnamed.bjm;
import unnamed.bjo;
import unnamed.bjt;
import unnamed.bjw;
import unnamed.bkd;
import unnamed.bki;
import unnamed.bko;
import unnamed.bkp;
import unnamed.bkq;
import unnamed.bkr;
import unnamed.bks;
import unnamed.bkt;
import unnamed.bku;
import unnamed.bkv;
import unnamed.bkw;
import unnamed.bkx;
import unnamed.bln;
import unnamed.blt;
import unnamed.blv;
import unnamed.bma;
import unnamed.kp;
import unnamed.kq;
import unnamed.w;
import unnamed.x;

public class ClientHelper
{
	/**
	 * Set once at the start of startGame and passed to MinecraftTransformer.patchT by every
	 * reflective helper in this class.
	 */
	public static boolean obfuscated = false;

	/**
	 * True from just before the loader is told that loading begins until the end of startGame,
	 * where hasStarted becomes true as this is cleared.
	 */
	public static boolean isStarting = false;
	public static boolean hasStarted = false;

	@SideOnly(Side.CLIENT)
	public static void startGame(bki mcMetadataSerializer, File fileResourcepacks, bjg mcDefaultResourcePack, List defaultResourcePacks, File assetsDir, String serverName, int serverPort) throws LWJGLException
	{
		atv minecraft = atv.w();
		
		// The flag depends only on whether atv declares a public field literally named
		// gameSettings: if it is found the flag is false, and any exception sets it to true.
		try{
			atv.class.getField("gameSettings");
			obfuscated = false;
		}catch(Exception e)
		{
			obfuscated = true;
		}
		
		//Settings
		minecraft.u = new aul(minecraft, minecraft.x);

		// u.B and u.C replace the width d and height e only when both are positive; a zero in
		// either keeps the current size.
		if(minecraft.u.C > 0 && minecraft.u.B > 0)
        {
            minecraft.d = minecraft.u.B;
            minecraft.e = minecraft.u.C;
        }
		
		// When G() is true the window goes fullscreen and takes its size from the current display
		// mode, with each side clamped to at least 1 so the size is never zero or negative.
		if(minecraft.G())
        {
            Display.setFullscreen(true);
            minecraft.d = Display.getDisplayMode().getWidth();
            minecraft.e = Display.getDisplayMode().getHeight();

            if(minecraft.d <= 0)
            {
            	minecraft.d = 1;
            }

            if(minecraft.e <= 0)
            {
            	minecraft.e = 1;
            }
        }else
        {
            Display.setDisplayMode(new DisplayMode(minecraft.d, minecraft.e));
        }
		
		Display.setResizable(true);
		Display.setTitle("Minecraft 1.6.4");
		minecraft.an().a("LWJGL Version: " + Sys.getVersion());

		// Icons are set only when w.a() differs from x.d; a missing or unreadable icon file is
		// printed and start-up carries on without icons.
		if(w.a() != x.d)
        {
            try
            {
				Display.setIcon(new ByteBuffer[]
                {
						readImage(new File(assetsDir, "/icons/icon_16x16.png")),
						readImage(new File(assetsDir, "/icons/icon_32x32.png"))
                });
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        }
		// If creating the display fails, the error is printed and the thread waits one second.
		// When G() is true the display mode is refreshed by name, then Display.create is tried
		// once more; a second failure leaves startGame as an LWJGLException.
		try
        {          
            ForgeHooksClient.createDisplay();
        }
        catch (LWJGLException lwjglexception)
        {
            lwjglexception.printStackTrace();
            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException interruptedexception)
            {
            }
            
            if(minecraft.G())
            {
            	callMethod("updateDisplayMode");
            }
            
            Display.create();
        }
		
		bma.a();
		
		minecraft.q = new awp(minecraft);
		
		// Each call pairs a new object with a class in mcMetadataSerializer; all five pairs are
		// registered before the serializer is handed to the repository, resource manager and
		// language manager below.
		mcMetadataSerializer.a(new bkx(), bkw.class);
		mcMetadataSerializer.a(new bkr(), bkq.class);
		mcMetadataSerializer.a(new bkp(), bko.class);
		mcMetadataSerializer.a(new bkv(), bku.class);
		mcMetadataSerializer.a(new bkt(), bks.class);
		
		// setField stores these objects into atv fields by name; if a name cannot be resolved only
		// a message is printed, and start-up continues with that field left unset.
		setField("saveLoader", new aln(new File(minecraft.x, "saves")));
		
		bjt mcResourcePackRepository = new bjt(fileResourcepacks, mcDefaultResourcePack, mcMetadataSerializer, minecraft.u);
		setField("mcResourcePackRepository", mcResourcePackRepository);
		
		bjm mcResourceManager = new bjw(mcMetadataSerializer);
		setField("mcResourceManager", mcResourceManager);
		
		bkd mcLanguageManager = new bkd(mcMetadataSerializer, minecraft.u.an);
		setField("mcLanguageManager", mcLanguageManager);
		
		mcResourceManager.a(mcLanguageManager);
		minecraft.N = new bim(mcResourceManager);
		mcResourceManager.a(minecraft.N);
		minecraft.p = new bfe(minecraft);
		mcResourceManager.a(new bjl());
		mcResourceManager.a(new bjk());
		bgl.a.f = new bfj(minecraft);
		// The default pack list is passed only after the language manager, N and the two other
		// listeners have been registered.
		mcResourceManager.a(defaultResourcePacks);

		minecraft.a();

		minecraft.l = new avi(minecraft.u, new bjo("textures/font/ascii.png"), minecraft.N, false);

		// The primary font takes two settings from the language manager only when u.an is
		// non-null; the second font created below never receives them.
		if(minecraft.u.an != null)
		{
			minecraft.l.a(mcLanguageManager.a());
			minecraft.l.b(mcLanguageManager.b());
		}

		minecraft.m = new avi(minecraft.u, new bjo("textures/font/ascii_sga.png"), minecraft.N, false);
		mcResourceManager.a(minecraft.l);
		mcResourceManager.a(minecraft.m);
		
		// loadScreen reads progress on a 0 to 700 scale: startGame draws 0, 200 and 700, and
		// MinecraftDummyContainer draws values between 100 and 699 during mod events.
		loadScreen("Starting Minecraft Core...", 0);
		
		isStarting = true;
		
		FMLClientHandler.instance().beginMinecraftLoading(minecraft, defaultResourcePacks, mcResourceManager);

		loadScreen("Start loading recources...", 200);
		
		minecraft.y = new blv(minecraft.H(), minecraft.x);
		bln mcSoundHandler = new bln(mcResourceManager, minecraft.u, assetsDir);
		setField("sndManager", mcSoundHandler);
		
		mcResourceManager.a(mcSoundHandler);
		// The formatter fills the input with the value from aul.c, read from the live instance at
		// each call, and turns any exception into a string starting with "Error: " instead of
		// throwing.
		kp.f.a(new kq()
		{
			private static final String __OBFID = "CL_00000639";
			public String a(String input)
			{
				try
				{
					return String.format(input, aul.c(atv.w().u.N.d));
				}
				catch (Exception exception)
				{
					return "Error: " + exception.getLocalizedMessage();
				}
			}
		});
		
		minecraft.w = new auj();
		
		// The fixed GL state is set between the "Pre startup" and "Startup" checks, which are
		// called by name through callMethod with a String argument.
		callMethod("checkGLError", "Pre startup");
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glClearDepth(1.0D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
		GL11.glCullFace(GL11.GL_BACK);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		callMethod("checkGLError", "Startup");
		minecraft.g = new bfl(minecraft);
		minecraft.N.a(bik.b, new bik(0, "textures/blocks"));
		minecraft.N.a(bik.c, new bik(1, "textures/items"));
		// The viewport uses the width d and height e fixed earlier, including the fullscreen
		// clamp.
		GL11.glViewport(0, 0, minecraft.d, minecraft.e);
		minecraft.k = new beh(minecraft.f, minecraft.N);
		FMLClientHandler.instance().finishMinecraftLoading();
		callMethod("checkGLError", "Post startup");
		
		minecraft.r = new GuiIngameForge(minecraft);

		// A non-null serverName wraps the new blt in bcy with the name and port; otherwise blt is
		// passed on its own and serverPort is ignored.
		if(serverName != null)
		{
			minecraft.a(new bcy(new blt(), minecraft, serverName, serverPort));
		}
		else
		{
			minecraft.a(new blt());
		}
		
		minecraft.o = new auo(minecraft);

		// j() runs only when u.u is set and G() is false.
		if(minecraft.u.u && !minecraft.G())
		{
			minecraft.j();
		}
		
		FMLClientHandler.instance().onInitializationComplete();
		
		// 700 is the final progress value: loadScreen then sets hasLoad, after which
		// MinecraftDummyContainer draws no more progress screens.
		loadScreen("Complete loading mods...", 700);
		
		Display.setVSyncEnabled(minecraft.u.v);

		isStarting = false;
		hasStarted = true;
	}
	
	@SideOnly(Side.CLIENT)
	public static final bjo locationMojangPng = new bjo("textures/gui/title/mojang.png");
	@SideOnly(Side.CLIENT)
	public static boolean hasLoad = false;

	/**
	 * Parameter types come from the runtime classes of the arguments, so getMethod matches only
	 * methods declared with exactly those classes, not primitives or supertypes. A null argument,
	 * a missing method and an exception thrown by the invoked method all end in the same not-found
	 * message.
	 */
	public static void callMethod(String name, Object ...args)
	{
		try {
			Class[] parameterTypes = new Class[args.length];
			for(int i = 0;i<args.length;i++)
			{
				parameterTypes[i] = args[i].getClass();
			}
			atv.class.getMethod(MinecraftTransformer.patchT(name,ClientHelper.obfuscated), parameterTypes).invoke(atv.w(), args);
		} catch (Exception e) {
			System.out.println("Method " + name + " was not found");
		}
	}

	/**
	 * Returns null both when the lookup fails and when the field itself holds null, so callers
	 * cannot tell the two apart.
	 */
	public static Object getField(String name)
	{
		try {
			return atv.class.getField(MinecraftTransformer.patchT(name,obfuscated)).get(atv.w());
		} catch (Exception e) {
			System.out.println("Field " + name + " was not found");
		}
		return null;
	}
	
	/**
	 * Reads the file and returns its pixels row by row, four bytes each. If ImageIO finds no
	 * reader, ImageIO.read returns null and getRGB fails with a NullPointerException rather than
	 * an IOException.
	 */
	public static ByteBuffer readImage(File file) throws IOException
    {
        BufferedImage bufferedimage = ImageIO.read(file);
        int[] pixels = bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), null, 0, bufferedimage.getWidth());
        ByteBuffer bytebuffer = ByteBuffer.allocate(4 * pixels.length);

        for (int j = 0; j < pixels.length; ++j)
        {
            int pixel = pixels[j];
            // Shifting left by 8 moves red, green and blue up a byte, and the masked top byte
            // becomes the last one. So 0xFF102030 becomes 0x102030FF, written big-endian as bytes
            // 10 20 30 FF.
            bytebuffer.putInt(pixel << 8 | pixel >> 24 & 255);
        }

        // flip sets the limit to the bytes written and the position back to 0 so the reader starts
        // at the first pixel.
        bytebuffer.flip();
        return bytebuffer;
    }
	
	/**
	 * Looks the method up by its patched name with a single File parameter, whatever the arguments
	 * are, then invokes it and returns its result. Any failure prints the name with the exception
	 * message and returns null.
	 */
	public static Object callFunction(String name, Object ...args)
	{
		try {
			Class[] parameterTypes = new Class[args.length];
			for(int i = 0;i<args.length;i++)
			{
				parameterTypes[i] = args[i].getClass();
			}
			return atv.class.getMethod(MinecraftTransformer.patchT(name,ClientHelper.obfuscated), File.class).invoke(atv.w(), args);
		} catch (Exception e) {
			System.out.println("Method " + name + " was not found"+e.getMessage());
		}
		return null;
	}
	
	/**
	 * Writes a public field of the atv instance by patched name; a failure is only printed, so the
	 * caller goes on as if the field had been set.
	 */
	public static void setField(String name, Object field)
	{
		try {
			atv.class.getField(MinecraftTransformer.patchT(name,ClientHelper.obfuscated)).set(atv.w(), field);
		} catch (Exception e) {
			System.out.println("Field " + name + " was not found");
		}
	}
	
	@SideOnly(Side.CLIENT)
	public static void loadScreen(String displayString, int progress) throws LWJGLException
	{
		atv minecraft = atv.w();
		awf scaledresolution = new awf(minecraft.u, minecraft.d, minecraft.e);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// The orthographic projection spans the scaled size with depth 1000 to 3000, and the
		// translation to -2000 places the drawing inside that range.
		GL11.glOrtho(0.0D, scaledresolution.c(), scaledresolution.d(), 0.0D, 1000.0D, 3000.0D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
		GL11.glViewport(0, 0, minecraft.d, minecraft.e);
		GL11.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_FOG);
		minecraft.N.a(locationMojangPng);
		bfq tessellator = bfq.a;
		tessellator.b();
		tessellator.d(16777215);
		// The quad covers the full width d by height e.
		tessellator.a(0.0D, minecraft.e, 0.0D, 0.0D, 0.0D);
		tessellator.a(minecraft.d, minecraft.e, 0.0D, 0.0D, 0.0D);
		tessellator.a(minecraft.d, 0.0D, 0.0D, 0.0D, 0.0D);
		tessellator.a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		tessellator.a();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		tessellator.d(16777215);
		int logoWidth = 256;
		int logoHeight = 256;
		// The 256 by 256 logo is centred: with a scaled width of 427, x is (427 - 256) / 2 = 85.
		minecraft.a((scaledresolution.a() - logoWidth) / 2, (scaledresolution.b() - logoHeight) / 2, 0, 0, logoWidth, logoHeight);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
		minecraft.l.b(displayString, scaledresolution.a() / 2 - minecraft.l.a(displayString) / 2, 200, 10000);
		// progress / 700 gives the bar fraction: for progress 350 the label reads 50% and the
		// filled part is (int)(182 * 0.5) = 91 of the 182-pixel bar.
		double fraction = progress / 700D;
		
		minecraft.l.b((int)(fraction * 100) + "%", scaledresolution.a() / 2 - minecraft.l.a((int)(fraction * 100) + "%") / 2, 220, 10000);
		
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_FOG);
		minecraft.N.a(avk.m);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		tessellator.d(16777215);

		// The first call draws the empty 182-pixel bar centred at y 210, and the second draws the
		// filled part over it from the same left edge.
		minecraft.a(scaledresolution.a() / 2 - 91, 210, 0, 64, 182, 5);
		minecraft.a(scaledresolution.a() / 2 - 91, 210, 0, 69, (int)(182*fraction), 5);

		GL11.glDisable(GL11.GL_LIGHTING);

		Display.update();
		// Only an exact 700 sets hasLoad, and nothing here clears it again.
		if(progress == 700)
			hasLoad = true;
	}

	/**
	 * Reads a public field by patched name from the given object through bjw's class, returning
	 * null when the field cannot be found or read.
	 */
	public static Object getResourceField(Object input, String name)
	{
		try {
			return bjw.class.getField(MinecraftTransformer.patchT(name,obfuscated)).get(input);
		} catch (Exception e) {
			System.out.println("Field " + name + " was not found");
		}
		return null;
	}

}
