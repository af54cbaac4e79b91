// Stand-in for FML's FMLEvent.
package cpw.mods.fml.common.event;

public abstract class FMLEvent
{
}
