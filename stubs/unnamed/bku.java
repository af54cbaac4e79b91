// Stand-in for Minecraft 1.6.4's metadata pack section.
package unnamed;

public class bku
{
}
