// Stand-in for FML's DummyModContainer: a mod with metadata and no code of its own, active once loaded.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

public class DummyModContainer implements ModContainer
{
	private final ModMetadata md;

	public DummyModContainer(ModMetadata md)
	{
		this.md = md;
	}

	public String getModId()
	{
		return md.modId;
	}

	public String getName()
	{
		return md.name;
	}

	public ModMetadata getMetadata()
	{
		return md;
	}

	public boolean registerBus(EventBus bus, LoadController controller)
	{
		// True here; FML's DummyModContainer returns false.
		return true;
	}
}
