/*
 * Runs MinecraftTransformer on class files compiled into the test class path, parses the result
 * into a ClassNode, and compares method bodies as Textifier text. The tests check which methods
 * are rewritten, which members lose private access, that other classes pass through untouched, and
 * how the name tables look names up.
 */
package AllaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.util.Textifier;
import org.objectweb.asm.util.TraceMethodVisitor;

import com.google.common.io.ByteStreams;

public class MinecraftTransformerTest
{
	private static byte[] bytes(String className) throws IOException
	{
		return ByteStreams.toByteArray(MinecraftTransformerTest.class.getResourceAsStream("/" + className.replace('.', '/') + ".class"));
	}

	private static ClassNode transform(String name, String className) throws IOException
	{
		ClassNode node = new ClassNode();
		// The jar's name, such as atv, is passed as both names while the bytes come from
		// unnamed.atv, because LaunchClassLoader strips the unnamed package before it transforms a
		// class.
		new ClassReader(new MinecraftTransformer().transform(name, name, bytes(className))).accept(node, 0);
		return node;
	}

	private static MethodNode method(ClassNode node, String name, String desc)
	{
		for (MethodNode m : node.methods)
		{
			if (m.name.equals(name) && m.desc.equals(desc))
				return m;
		}
		throw new AssertionError(name + desc + " is missing");
	}

	/**
	 * The method's instructions and try-catch blocks, one a line, without labels, line numbers and locals.
	 */
	private static String code(MethodNode m)
	{
		Textifier text = new Textifier();
		m.accept(new TraceMethodVisitor(text));
		StringBuilder code = new StringBuilder();
		for (Object line : text.getText())
		{
			// (?s) lets the pattern match across the newline that ends each Textifier entry, and
			// MAX also drops MAXSTACK and MAXLOCALS.
			if (!line.toString().trim().matches("(?s)(L\\d+|LINENUMBER|LOCALVARIABLE|MAX).*"))
				code.append(line.toString().trim()).append('\n');
		}
		return code.toString();
	}

	@Test
	public void clientStartGameHandsItsFieldsToClientHelper() throws IOException
	{
		ClassNode atv = transform("atv", "unnamed.atv");

		// O's whole body becomes seven field loads, in the order ap, L, ar, aq, aa, ah, ai,
		// followed by one static call, and the display setup is gone. Types keep the jar's bare
		// names such as bki, since LaunchClassLoader remaps them into unnamed afterwards.
		assertEquals("ALOAD 0\nGETFIELD atv.ap : Lbki;\nALOAD 0\nGETFIELD atv.L : Ljava/io/File;\n"
				+ "ALOAD 0\nGETFIELD atv.ar : Lbjg;\nALOAD 0\nGETFIELD atv.aq : Ljava/util/List;\n"
				+ "ALOAD 0\nGETFIELD atv.aa : Ljava/io/File;\nALOAD 0\nGETFIELD atv.ah : Ljava/lang/String;\n"
				+ "ALOAD 0\nGETFIELD atv.ai : I\n"
				+ "INVOKESTATIC AllaVia/ClientHelper.startGame (Lbki;Ljava/io/File;Lbjg;Ljava/util/List;Ljava/io/File;Ljava/lang/String;I)V\n"
				+ "RETURN\n", code(method(atv, "O", "()V")));
		// The private methods c, Q and a(File) must end up exactly public.
		assertEquals(Opcodes.ACC_PUBLIC, method(atv, "c", "(Ljava/lang/String;)V").access);
		assertEquals(Opcodes.ACC_PUBLIC, method(atv, "Q", "()V").access);
		assertEquals(Opcodes.ACC_PUBLIC, method(atv, "a", "(Ljava/io/File;)Ljava/nio/ByteBuffer;").access);
		List<String> startFields = Arrays.asList("ap", "ad", "L", "as", "ao", "at", "ar", "aq", "v", "aa", "ah", "ai");
		int opened = 0;
		for (FieldNode f : atv.fields)
		{
			if (startFields.contains(f.name))
			{
				// Equality with ACC_PUBLIC means private is cleared and no static or final flag
				// remains.
				assertEquals(f.name, Opcodes.ACC_PUBLIC, f.access);
				opened++;
			}
		}
		// Twelve matches guard against a listed field missing from the class.
		assertEquals(12, opened);
	}

	@Test
	public void loadControllerHandsEventsToTheContainer() throws IOException
	{
		ClassNode controller = transform("cpw.mods.fml.common.LoadController", "cpw.mods.fml.common.LoadController");

		// propogateStateMessage no longer loops over the mods itself: it passes itself, its
		// modObjectList and the event to MinecraftDummyContainer.onModEvent.
		assertEquals("ALOAD 0\nALOAD 0\nGETFIELD cpw/mods/fml/common/LoadController.modObjectList : Lcom/google/common/collect/BiMap;\n"
				+ "ALOAD 1\n"
				+ "INVOKESTATIC AllaVia/MinecraftDummyContainer.onModEvent (Lcpw/mods/fml/common/LoadController;Lcom/google/common/collect/BiMap;Lcpw/mods/fml/common/event/FMLEvent;)V\n"
				+ "RETURN\n", code(method(controller, "propogateStateMessage", "(Lcpw/mods/fml/common/event/FMLEvent;)V")));
		// sendEventToModContainer, private in LoadController, must become public.
		assertEquals(Opcodes.ACC_PUBLIC, method(controller, "sendEventToModContainer", "(Lcpw/mods/fml/common/event/FMLEvent;Lcpw/mods/fml/common/ModContainer;)V").access);
	}

	@Test
	public void otherClassesPassUnchanged() throws IOException
	{
		byte[] bytes = bytes("unnamed.bjo");
		// assertSame requires the very array that was passed in, not an equal copy.
		assertSame(bytes, new MinecraftTransformer().transform("bjo", "bjo", bytes));
	}

	@Test
	public void nameTables()
	{
		// patch maps a readable class name to the jar's name, and does so for each entry of a
		// space-separated list of slashed names. With false it returns the input unchanged, and an
		// unknown name passes through.
		assertEquals("atv", MinecraftTransformer.patch("net.minecraft.client.Minecraft"));
		assertEquals("bjt bjr", MinecraftTransformer.patch("net/minecraft/client/resources/ResourcePackRepository net/minecraft/client/resources/ResourcePack"));
		assertEquals("net.minecraft.client.Minecraft", MinecraftTransformer.patch("net.minecraft.client.Minecraft", false));
		assertEquals("gameSettings", MinecraftTransformer.patch("gameSettings"));

		// patchT gives the field_ name only when it is called with true.
		assertEquals("field_71469_aa", MinecraftTransformer.patchT("saveLoader", true));
		assertEquals("saveLoader", MinecraftTransformer.patchT("saveLoader", false));
		assertEquals("gameSettings", MinecraftTransformer.patchT("gameSettings", true));
	}
}
