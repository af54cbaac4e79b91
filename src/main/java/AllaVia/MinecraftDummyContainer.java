/*
 * Registers a mod container with fixed metadata whose event handlers do nothing, and supplies a
 * static routine that delivers a loader state event to every active mod. For each mod, onModEvent
 * may first draw a progress screen through ClientHelper.loadScreen, then forwards the event by
 * calling LoadController.sendEventToModContainer by name. Drawing stops once ClientHelper.hasLoad
 * has been set by a progress of 700.
 */
package AllaVia;

import com.google.common.collect.BiMap;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.util.Arrays;

import org.lwjgl.LWJGLException;

public class MinecraftDummyContainer extends DummyModContainer
{

	public MinecraftDummyContainer() {
		super(new ModMetadata());
		
		ModMetadata meta = this.getMetadata();
		meta.modId = "allavia";
		meta.name = "AllaVia";
		meta.version = "0.1";
		meta.credits = "ExampleAuthor";
		meta.authorList = Arrays.asList(new String[] { "ExampleAuthor" });
		meta.description = "";
		meta.url = "";
		meta.updateUrl = "";
		meta.screenshots = new String[0];
		meta.logoFile = "";
		
	}
	
	/**
	 * Registering itself routes the four subscribed events to the empty handlers below, and the
	 * method returns true unconditionally.
	 */
	@Override
    public boolean registerBus(EventBus bus, LoadController controller)
    {
        bus.register(this);
        return true;
    }
	
	@Subscribe
	public void modConstruction(FMLConstructionEvent evt) {}
	
	@Subscribe
	public void init(FMLInitializationEvent evt) {}
	
	@Subscribe
	public void preInit(FMLPreInitializationEvent evt) {}
	
	@Subscribe
	public void postInit(FMLPostInitializationEvent evt) {}
	
	public static void onModEvent(LoadController controller, BiMap<ModContainer, Object> modObjectList, FMLEvent stateEvent)
	{
		// On pre-initialization the mod object list is built before any mod receives the event.
		if (stateEvent instanceof FMLPreInitializationEvent) {
            controller.buildModObjectList();
        }
		for (int i = 0; i < controller.getActiveModList().size(); i++)
        {
			// Because | binds tighter than &&, this reads as client side and one of the four event
			// types; any other event is only sent, never drawn.
			if(FMLCommonHandler.instance().getSide().isClient() && stateEvent instanceof FMLPreInitializationEvent | stateEvent instanceof FMLPostInitializationEvent | stateEvent instanceof FMLInitializationEvent | stateEvent instanceof FMLLoadCompleteEvent)
			{
				int progress = 0;
				String event = "";
				
				if (stateEvent instanceof FMLPreInitializationEvent) {
					event = "Pre ";
					progress = 100;
		        } else 
		        {
		        	if (stateEvent instanceof FMLPostInitializationEvent) {
		        		event = "Post ";
		        		progress = 400;
		        	}else
		        	{
		        		if (stateEvent instanceof FMLInitializationEvent) {
		        			event = "Init ";
		        			progress = 300;
		        		}else 
		        		{
		        			if (stateEvent instanceof FMLLoadCompleteEvent) {
		        				event = "Complete ";
		        				progress = 600;
			        		}else
			        		{
			        			progress = 0;
			        		}
		        		}
		        	}
		        }
				try {
				
				// progress is a stage base plus the share of mods already handled: the init base
				// of 300 with 4 mods gives 300, 325, 350 and 375, shown as 0%, 25%, 50% and 75%.
				// Screen errors are swallowed, so the event is still sent.
				double percent = (double)i/controller.getActiveModList().size();
				if(!ClientHelper.hasLoad)
					ClientHelper.loadScreen(event+"loading " + controller.getActiveModList().get(i).getName() + " "+(int)(percent*100D)+"%", (int)(progress+percent*100D));
				} catch (LWJGLException e) {}
			}
            callMethod(controller,"sendEventToModContainer",stateEvent, controller.getActiveModList().get(i));
        }
	}
	
	/**
	 * Looks up a public LoadController method taking FMLEvent and ModContainer and invokes it on
	 * object; any failure is printed, and the caller moves on to the next mod.
	 */
	public static void callMethod(Object object, String name, Object ...args)
	{
		try {
			LoadController.class.getMethod(name,FMLEvent.class, ModContainer.class).invoke(object, args);
		} catch (Exception e) {
			System.out.println("Method "+name+" was not found!");
		}
	}

}
