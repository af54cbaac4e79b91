/*
 * Each test copies the coremod jar named by the allavia.jar property into a fresh game folder's
 * mods, runs Launch.main with stdout captured, and checks the lines that start-up printed.
 * Launch.classLoader is static and rebuilt on every launch, so the launched classes' state is read
 * through it afterwards. The options method writes options.txt before a launch.
 */
package AllaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.minecraft.launchwrapper.Launch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the client as its users do: the coremod's jar in the mods folder, found and loaded by Launch.
 */
public class LaunchIT
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File gameDir;
	private File jar;

	@Before
	public void installCoremod() throws IOException
	{
		gameDir = folder.getRoot();
		File mods = new File(gameDir, "mods");
		mods.mkdir();
		jar = new File(mods, "allavia.jar");
		// Without the allavia.jar property, new File(null) throws NullPointerException before any
		// test runs.
		Files.copy(new File(System.getProperty("allavia.jar")).toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private String launch(String... args) throws Exception
	{
		String[] all = new String[args.length + 4];
		System.arraycopy(new String[] { "--gameDir", gameDir.getPath(), "--assetsDir", "stubs/assets" }, 0, all, 0, 4);
		System.arraycopy(args, 0, all, 4, args.length);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			Launch.main(all);
		}
		finally
		{
			System.setOut(out);
		}
		out.print(printed);
		// Any reflection miss reported during start-up fails every launch.
		assertFalse(printed.toString().contains("was not found"));
		// Line ends are folded to \n so the expected strings match on every platform.
		return printed.toString().replace(System.lineSeparator(), "\n");
	}

	private void options(String options) throws IOException
	{
		Files.write(new File(gameDir, "options.txt").toPath(), options.getBytes("UTF-8"));
	}

	/**
	 * A frame of the 854 by 480 client: its text and percentage centred in the scaled width of 427, and the bar.
	 */
	private static String frame(String text, int percent, int bar)
	{
		// For "Starting Minecraft Core...", 25 glyphs of 6 pixels give x = 213 - 75 = 138, and
		// "0%" lands at 207. The track is 182 wide at (427 - 182) / 2 = 122; the fill width is
		// passed in and is not derived from percent.
		return "[font] \"" + text + "\" at " + (213 - text.length() * 3) + ",200\n"
				+ "[font] \"" + percent + "%\" at " + (213 - (percent + "%").length() * 3) + ",220\n"
				+ "[rect] 122,210 size 182x5\n[rect] 122,210 size " + bar + "x5\n";
	}

	private static Object clientHelper(String field) throws Exception
	{
		// The ClientHelper defined by the launch's class loader is a different class from the one
		// this test sees, with its own static fields.
		return Launch.classLoader.loadClass("AllaVia.ClientHelper").getField(field).get(null);
	}

	@Test
	public void startShowsTheProgressOfEachMod() throws Exception
	{
		String printed = launch("--mod", "Alpha", "--mod", "Beta");

		assertTrue(printed.contains("[AllaVia] Patching atv"));
		assertTrue(printed.contains("[AllaVia] Patching cpw.mods.fml.common.LoadController"));
		assertEquals(jar, Launch.classLoader.loadClass("AllaVia.MinecraftPatchingLoader").getField("location").get(null));
		// The 256 square is centred in 427 by 240: (427 - 256) / 2 = 85 and (240 - 256) / 2 = -8.
		assertTrue(printed.contains("[rect] 85,-8 size 256x256\n" + frame("Starting Minecraft Core...", 0, 0)));
		assertTrue(printed.contains(frame("Start loading recources...", 28, 52)));
		assertTrue(printed.endsWith("[screen] main menu\n[rect] 85,-8 size 256x256\n" + frame("Complete loading mods...", 100, 182)));
		String[] events = { "FMLPreInitializationEvent", "FMLInitializationEvent", "FMLPostInitializationEvent", "FMLLoadCompleteEvent" };
		String[] texts = { "Pre ", "Init ", "Post ", "Complete " };
		// AllaVia comes first because coremod containers come before the --mod ones; each text's
		// percentage is the mod's index times 100 over 3, truncated to 0, 33 and 66.
		String[] mods = { "AllaVia 0%", "Alpha 33%", "Beta 66%" };
		int[][] percents = { { 14, 19, 23 }, { 42, 47, 52 }, { 57, 61, 66 }, { 85, 90, 95 } };
		int[][] bars = { { 26, 34, 43 }, { 78, 86, 95 }, { 104, 112, 121 }, { 156, 164, 173 } };
		for (int phase = 0; phase < events.length; phase++)
		{
			for (int mod = 0; mod < mods.length; mod++)
			{
				String event = "[FML] " + events[phase] + " -> " + mods[mod].split(" ")[0] + "\n";
				// Each mod's frame must come directly before FML's event line for that mod, so the
				// progress is drawn before the event is delivered.
				assertTrue(event, printed.contains(frame(texts[phase] + "loading " + mods[mod], percents[phase][mod], bars[phase][mod]) + event));
			}
		}
		for (String mod : new String[] { "AllaVia", "Alpha", "Beta" })
		{
			assertTrue(printed.contains("[FML] FMLConstructionEvent -> " + mod + "\n"));
		}
		// The mod object list must be built before the first pre-initialisation event.
		assertTrue(printed.indexOf("[FML] mod object list built: 3 mods") < printed.indexOf("[FML] FMLPreInitializationEvent"));
		assertEquals(true, clientHelper("hasStarted"));
		assertEquals(false, clientHelper("isStarting"));
	}

	@Test
	public void serverOpensTheConnectingScreen() throws Exception
	{
		String printed = launch("--server", "localhost", "--port", "25566");

		assertTrue(printed.contains("[screen] connecting to localhost:25566\n"));
		assertFalse(printed.contains("main menu"));
	}

	@Test
	public void settingsOverrideTheSizeOnlyWithBothSides() throws Exception
	{
		// At 640 by 400 the square sits at (640 - 256) / 2 = 192 and (400 - 256) / 2 = 72, so it
		// is drawn at scale 1.
		options("overrideWidth:640\noverrideHeight:400\n");
		assertTrue(launch().contains("[rect] 192,72 size 256x256\n"));

		// A zero height leaves the size at 854 by 480, as the square at 85,-8 shows. Fullscreen in
		// the settings without --fullscreen makes the client toggle into full screen once.
		options("overrideWidth:640\noverrideHeight:0\nfullscreen:true\n");
		String printed = launch();
		assertTrue(printed.contains("[rect] 85,-8 size 256x256\n"));
		assertTrue(printed.contains("[client] full screen true\n"));
	}

	/**
	 * xvfb-run's screen is 1280 by 1024, which scales by 4 to 320 by 256.
	 */
	@Test
	public void fullScreenTakesTheDisplaySize() throws Exception
	{
		options("fullscreen:true\n");
		String printed = launch("--fullscreen");

		assertTrue(printed.contains("[rect] 32,0 size 256x256\n"));
		// With --fullscreen the client starts in full screen, so it never toggles.
		assertFalse(printed.contains("[client] full screen"));
	}
}
