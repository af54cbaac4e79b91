// Stand-in for FML's client handler: it loads the mods that the launcher found and sends them FML's loading phases.
package cpw.mods.fml.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.Launch;
import unnamed.atv;
import unnamed.bjm;
import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

public class FMLClientHandler
{
	private static final FMLClientHandler INSTANCE = new FMLClientHandler();
	private LoadController controller;

	public static FMLClientHandler instance()
	{
		return INSTANCE;
	}

	/**
	 * The mods are the coremods' containers, then the launcher's --mod ones.
	 */
	public void beginMinecraftLoading(atv minecraft, List resourcePacks, bjm resourceManager)
	{
		// Mods come only from the blackboard lists here; FML's loader also discovers mods by
		// scanning the mods folder.
		List<ModContainer> mods = new ArrayList<ModContainer>();
		try
		{
			for (Object container : (List)Launch.blackboard.get("containers"))
			{
				mods.add((ModContainer)Class.forName((String)container).newInstance());
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		for (Object name : (List)Launch.blackboard.get("mods"))
		{
			ModMetadata meta = new ModMetadata();
			meta.modId = meta.name = (String)name;
			mods.add(new DummyModContainer(meta));
		}
		controller = new LoadController(mods);
		controller.distributeStateMessage(new FMLConstructionEvent());
		controller.distributeStateMessage(new FMLPreInitializationEvent());
	}

	public void finishMinecraftLoading()
	{
		controller.distributeStateMessage(new FMLInitializationEvent());
		controller.distributeStateMessage(new FMLPostInitializationEvent());
		controller.distributeStateMessage(new FMLLoadCompleteEvent());
	}

	public void onInitializationComplete()
	{
	}
}
