/*
 * FML creates this plugin, passes the coremod's jar to injectData, which keeps it in the static
 * location field, and reads the transformer and mod container class names returned here so it can
 * register them.
 */
package AllaVia;

import java.io.File;
import java.util.Map;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/**
 * The loading plugin that FML finds through the jar's FMLCorePlugin attribute. It names the
 * transformer and the mod container, and keeps the coremod's jar for the transformer.
 */
public class MinecraftPatchingLoader implements IFMLLoadingPlugin
{
	/**
	 * Null until injectData runs.
	 */
	public static File location;

	@Override
	public String[] getLibraryRequestClass()
	{
		return null;
	}

	@Override
	public String[] getASMTransformerClass()
	{
		return new String[] { "AllaVia.MinecraftTransformer" };
	}

	@Override
	public String getModContainerClass()
	{
		return "AllaVia.MinecraftDummyContainer";
	}

	@Override
	public String getSetupClass()
	{
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data)
	{
		location = (File)data.get("coremodLocation");
	}
}
