// Stand-in for FML's FMLLoadCompleteEvent.
package cpw.mods.fml.common.event;

public class FMLLoadCompleteEvent extends FMLEvent
{
}
