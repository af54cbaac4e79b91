/*
 * Checks two ClientHelper behaviours: readImage turns a PNG into RGBA bytes that are read from
 * position zero, and the reflective helpers print a "not found" line and carry on when a member is
 * missing, returning null.
 */
package AllaVia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientHelperTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readImageGivesRgbaBytesFromTheStart() throws IOException
	{
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		// ARGB 0x80FF0000 is half-opaque red, so its RGBA bytes are FF 00 00 80; the opaque blue
		// pixel follows as 00 00 FF FF.
		image.setRGB(0, 0, 0x80FF0000);
		image.setRGB(1, 0, 0xFF0000FF);
		File file = folder.newFile("icon.png");
		ImageIO.write(image, "png", file);

		ByteBuffer buffer = ClientHelper.readImage(file);

		assertEquals(0, buffer.position());
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		assertArrayEquals(new byte[] { (byte)0xFF, 0, 0, (byte)0x80, 0, 0, (byte)0xFF, (byte)0xFF }, bytes);
	}

	@Test
	public void missingMembersAreReportedAndSkipped()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped so the helpers' reports can be read back, and the finally block
		// restores it even when an assertion fails.
		System.setOut(new PrintStream(printed, true));
		try
		{
			ClientHelper.callMethod("noMethod", "text");
			ClientHelper.setField("noField", "text");
			assertNull(ClientHelper.getField("noField"));
			assertNull(ClientHelper.callFunction("noFunction", new File("x")));
		}
		finally
		{
			System.setOut(out);
		}
		// \\R matches any line break, so the split also holds with Windows line separators.
		String[] lines = printed.toString().split("\\R");
		assertEquals("Method noMethod was not found", lines[0]);
		assertEquals("Field noField was not found", lines[1]);
		assertEquals("Field noField was not found", lines[2]);
		// The fourth report puts the message and the signature of the method it looked for side by
		// side, with no separator.
		assertEquals("Method noFunction was not found" + "unnamed.atv.noFunction(java.io.File)", lines[3]);
	}
}
