// Stand-in for the launcher with FML's coremod handling: it finds the coremods in <gameDir>/mods, registers their
// transformers, and starts the client through the transforming class loader. The client has no game loop, so the
// run ends once start-up returns.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.lwjgl.opengl.Display;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

public class Launch
{
	public static LaunchClassLoader classLoader;
	public static final Map<String, Object> blackboard = new HashMap<String, Object>();

	/**
	 * --gameDir, --assetsDir, --width, --height, --fullscreen, --server, --port, and --mod NAME for each mod that FML
	 * loads beside the coremods.
	 */
	public static void main(String[] args) throws Exception
	{
		Map<String, String> options = new HashMap<String, String>();
		List<String> mods = new ArrayList<String>();
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("--fullscreen"))
				options.put("fullscreen", "true");
			else if (args[i].equals("--mod"))
				mods.add(args[++i]);
			else
				options.put(args[i].substring(2), args[++i]);
		}
		File gameDir = new File(option(options, "gameDir", "."));

		List<URL> urls = new ArrayList<URL>();
		Map<File, String> coremods = new HashMap<File, String>();
		// Coremods are found only by the FMLCorePlugin manifest attribute; FML also loads those
		// named in the fml.coreMods.load property.
		File[] jars = new File(gameDir, "mods").listFiles();
		for (File jar : jars == null ? new File[0] : jars)
		{
			JarFile file = new JarFile(jar);
			String plugin = file.getManifest() == null ? null : file.getManifest().getMainAttributes().getValue("FMLCorePlugin");
			file.close();
			if (plugin != null)
			{
				urls.add(jar.toURI().toURL());
				coremods.put(jar, plugin);
			}
		}
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
		{
			urls.add(new File(entry).toURI().toURL());
		}
		classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));

		List<String> containers = new ArrayList<String>();
		for (Map.Entry<File, String> coremod : coremods.entrySet())
		{
			IFMLLoadingPlugin plugin = (IFMLLoadingPlugin)classLoader.loadClass(coremod.getValue()).newInstance();
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("coremodLocation", coremod.getKey());
			plugin.injectData(data);
			for (String transformer : plugin.getASMTransformerClass())
			{
				classLoader.registerTransformer(transformer);
			}
			if (plugin.getModContainerClass() != null)
				containers.add(plugin.getModContainerClass());
		}
		blackboard.put("containers", containers);
		blackboard.put("mods", mods);

		Runnable client = (Runnable)classLoader.loadClass("unnamed.atv").getConstructors()[0].newInstance(gameDir,
				new File(option(options, "assetsDir", new File(gameDir, "assets").getPath())),
				Integer.parseInt(option(options, "width", "854")), Integer.parseInt(option(options, "height", "480")),
				options.containsKey("fullscreen"), options.get("server"), Integer.parseInt(option(options, "port", "25565")));
		client.run();
		Display.destroy();
	}

	private static String option(Map<String, String> options, String name, String absent)
	{
		return options.containsKey(name) ? options.get(name) : absent;
	}
}
