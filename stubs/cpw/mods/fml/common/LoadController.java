// Stand-in for FML's LoadController: each mod gets its own event bus, and a phase's event goes to every active mod.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.event.FMLEvent;

public class LoadController
{
	private final List<ModContainer> activeModList = new ArrayList<ModContainer>();
	private final Map<String, EventBus> eventChannels = new HashMap<String, EventBus>();
	private BiMap<ModContainer, Object> modObjectList;

	public LoadController(List<ModContainer> mods)
	{
		for (ModContainer mod : mods)
		{
			EventBus bus = new EventBus(mod.getModId());
			if (mod.registerBus(bus, this))
			{
				activeModList.add(mod);
				eventChannels.put(mod.getModId(), bus);
			}
		}
	}

	public List<ModContainer> getActiveModList()
	{
		return activeModList;
	}

	/**
	 * Each active mod stands for itself in the list.
	 */
	public void buildModObjectList()
	{
		modObjectList = HashBiMap.create();
		for (ModContainer mod : activeModList)
		{
			// Each container maps to itself; FML maps each container to its mod object.
			modObjectList.put(mod, mod);
		}
		System.out.println("[FML] mod object list built: " + modObjectList.size() + " mods");
	}

	/**
	 * FML's loader sends each phase's event here.
	 */
	public void distributeStateMessage(FMLEvent stateEvent)
	{
		propogateStateMessage(stateEvent);
	}

	private void propogateStateMessage(FMLEvent stateEvent)
	{
		for (ModContainer mod : activeModList)
		{
			sendEventToModContainer(stateEvent, mod);
		}
	}

	private void sendEventToModContainer(FMLEvent stateEvent, ModContainer mod)
	{
		// FML's version also catches and records a mod's failure.
		System.out.println("[FML] " + stateEvent.getClass().getSimpleName() + " -> " + mod.getName());
		eventChannels.get(mod.getModId()).post(stateEvent);
	}
}
