// Stand-in for FML's ModContainer.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

/**
 * Declares only four of FML's many methods.
 */
public interface ModContainer
{
	String getModId();

	String getName();

	ModMetadata getMetadata();

	boolean registerBus(EventBus bus, LoadController controller);
}
