// Stand-in for Minecraft 1.6.4's game settings: the ones start-up reads, from <gameDir>/options.txt (key:value lines).
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.lwjgl.input.Keyboard;

public class aul
{
	public int B;
	public int C;
	public boolean u;
	public boolean v = true;
	public String an = "en_US";
	public aum N = new aum(Keyboard.KEY_E);

	public aul(atv minecraft, File dir)
	{
		File file = new File(dir, "options.txt");
		try
		{
			for (String line : file.exists() ? Files.readAllLines(file.toPath()) : Collections.<String>emptyList())
			{
				String[] option = line.split(":", 2);
				String key = option[0];
				String value = option.length > 1 ? option[1] : "";
				// A value that is not a number throws out of the constructor here; Minecraft's
				// reader skips the bad line.
				if (key.equals("overrideWidth"))
					B = Integer.parseInt(value);
				if (key.equals("overrideHeight"))
					C = Integer.parseInt(value);
				if (key.equals("fullscreen"))
					u = value.equals("true");
				if (key.equals("enableVsync"))
					v = value.equals("true");
				if (key.equals("lang"))
					an = value;
			}
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
	}

	public static String c(int key)
	{
		return Keyboard.getKeyName(key);
	}
}
