// Stand-in for Minecraft 1.6.4's achievement overlay.
package unnamed;

public class auj
{
}
