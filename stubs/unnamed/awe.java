// Stand-in for Minecraft 1.6.4's screen (the base of every screen).
package unnamed;

public class awe
{
}
