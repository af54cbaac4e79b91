/*
 * Rewrites the Minecraft client class and FML's LoadController with ASM tree nodes as
 * launchwrapper loads them. transform picks the class by name and chains passes. Each pass parses
 * the current bytes into a ClassNode, then changes access flags or replaces a method body with a
 * static call into an AllaVia helper. It writes new bytes that feed the next pass. The ob flag
 * decides whether member names, type names and descriptors are first mapped through the parallel
 * string tables by patch, so one pass serves both the full-named and the short-named class.
 */
package AllaVia;

import java.io.File;
import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class MinecraftTransformer implements IClassTransformer
{
	//All string replacement tables
	public static final String[] names = // Don't make changes here, everything is already set up
	{
		".",
		"checkGLError",
		"updateDisplayMode",
		"readImage",
		"startGame",
		"net/minecraft/client/resources/data/MetadataSerializer",
		"net/minecraft/world/storage/ISaveFormat",
		"net/minecraft/client/resources/ResourcePackRepository",
		"net/minecraft/client/resources/ReloadableResourceManager",
		"net/minecraft/client/resources/LanguageManager",
		"net/minecraft/client/resources/DefaultResourcePack",
		"net/minecraft/client/audio/SoundManager",
		"net/minecraft/client/renderer/texture/TextureMap",
		"metadataSerializer_",
		"saveLoader",
		"fileResourcepacks",
		"mcResourcePackRepository",
		"mcResourceManager",
		"mcLanguageManager",
		"mcDefaultResourcePack",
		"defaultResourcePacks",
		"sndManager",
		"fileAssets",
		"serverName",
		"serverPort",
		"net/minecraft/client/resources/SimpleReloadableResourceManager",
		"net/minecraft/client/resources/ResourcePack",
		"reloadResourcePack",
		"net/minecraft/client/Minecraft"
	};
	
	/**
	 * Targets used by patch; the first entry turns dots into slashes before any other replacement
	 * runs.
	 */
	public static final String[] namesOb =  // Don't make changes here, everything is already set up
	{
		"/",
		"c",
		"Q",
		"a",
		"O",
		"bki",
		"amf",
		"bjt",
		"bjm",
		"bkd",
		"bjg",
		"bln",
		"bik",
		"ap",
		"ad",
		"L",
		"as",
		"ao",
		"at",
		"ar",
		"aq",
		"v",
		"aa",
		"ah",
		"ai",
		"bjw",
		"bjr",
		"a",
		"atv"
	};
	
	/**
	 * Targets used by patchT; the class entries equal those in namesOb, while method and field
	 * entries differ.
	 */
	public static final String[] namesPatch = // Don't make changes here, everything is already set up
	{
		"/",
		"func_71361_d",
		"func_110441_Q",
		"func_110439_b",
		"func_71384_a",
		"bki",
		"amf",
		"bjt",
		"bjm",
		"bkd",
		"bjg",
		"bln",
		"bik",
		"field_110452_an",
		"field_71469_aa",
		"field_130070_K",
		"field_110448_aq",
		"field_110451_am",
		"field_135017_as",
		"field_110450_ap",
		"field_110449_ao",
		"field_71416_A",
		"field_110446_Y",
		"field_71475_ae",
		"field_71477_af",
		"bjw",
		"bjr",
		"func_110545_a",
		"atv"
	};
	
	/**
	 * Shorthand that always applies the namesOb mapping.
	 */
	public static String patch(String path)
	{
		return patch(path, true);
	}
	
	/**
	 * When ob is true, replaces each names entry with its namesPatch partner, so "startGame"
	 * becomes "func_71384_a"; otherwise input comes back unchanged.
	 */
	public static String patchT(String input, boolean ob)
	{
		if (ob)
			for (int i = 0; i < names.length; i++)
			{
				input = input.replace(names[i], namesPatch[i]);
			}
		return input;
	}
	
	/**
	 * When ob is true, maps a name, path or descriptor to namesOb forms, replacing every
	 * occurrence of each entry in table order. Example:
	 * "(Lnet/minecraft/client/resources/DefaultResourcePack;)V" becomes "(Lbjg;)V", while "()V"
	 * and "Ljava/util/List;" match nothing and come back as given.
	 */
	public static String patch(String path, boolean ob)
	{
        if (ob)
	        for(int i = 0; i < names.length; i++)
	        {
	        	
	            path = path.replace(names[i], namesOb[i]);
	        }
        return path;
	}
	
    @Override
    public byte[] transform(String name, String transformedName, byte[] bytes)
    {
    	// Both the short name atv and the full name are accepted; ob is true only for atv, so the
    	// passes use namesOb forms there. The three passes run in sequence, each taking the
    	// previous pass's output bytes.
    	if(name.equals("atv") | name.equals("net.minecraft.client.Minecraft"))
        {
        	System.out.println("[AllaVia] Patching " + name);
        	bytes = replaceMethodToStatic(name, bytes, MinecraftPatchingLoader.location, !name.equals("net.minecraft.client.Minecraft"));
        	bytes = replaceMethodStart(name, bytes, MinecraftPatchingLoader.location, !name.equals("net.minecraft.client.Minecraft"));
        	bytes = replaceFieldToStatic(name, bytes, MinecraftPatchingLoader.location, !name.equals("net.minecraft.client.Minecraft"));
        }
    	// ob always works out to false here, because name equals the string it is compared
    	// against.
    	if(name.equals("cpw.mods.fml.common.LoadController"))
        {
        	System.out.println("[AllaVia] Patching " + name);
        	bytes = addEvent(name, bytes, MinecraftPatchingLoader.location, !name.equals("cpw.mods.fml.common.LoadController"));
        }
        return bytes;
    }
    
    //Change Access of SimpleReloadableResourceManager class
    //Change reloadResourcePack method in SimpleReloadableResourceManager class
    public byte[] modifyClass(String name, byte[] bytes, File location, boolean ob)
    {
    	String targetMethodName = "reloadResourcePack";
    	String targetDESC = "(Lnet/minecraft/client/resources/ResourcePack;)V";
    	String targetNewDESC = "(Lnet/minecraft/client/resources/SimpleReloadableResourceManager;Lnet/minecraft/client/resources/ResourcePack;)V";
    	
    	// Neither name contains any names-table entry, so patch returns both unchanged even when
    	// ob is true.
    	String[] names = new String[]{"domainResourceManagers", "rmMetadataSerializer"};
    	
    	if(ob)
    	{
    		for (int i = 0; i < names.length; i++)
				names[i] = MinecraftTransformer.patch(names[i]);
    		targetMethodName = patch(targetMethodName);
    		targetDESC = patch(targetDESC);
    		targetNewDESC = patch(targetNewDESC);
    	}
    	
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        
        for(FieldNode f : classNode.fields)
        {
        	for (int i = 0; i < names.length; i++)
				if(f.name.equals(names[i]))
				{
					// The whole access word is overwritten, so flags such as final or static on
					// the field are cleared as well; break stops at the first matching name.
					f.access = Opcodes.ACC_PUBLIC;
					break;
				}
        }
        
        for(MethodNode m : classNode.methods)
        {
        	// Name and descriptor must both match, so an overload with another descriptor is left
        	// alone. With ob, the descriptor (Lnet/minecraft/client/resources/ResourcePack;)V maps
        	// to (Lbjr;)V.
        	if(m.name.equals(targetMethodName) && m.desc.equals(targetDESC))
        	{
        		// The old body is discarded; the new one forwards this and the pack to
        		// ClientHelper.reloadResourcePack, whose descriptor takes the manager as an extra
        		// first parameter.
        		m.instructions.clear();
        		m.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0)); //this
        		m.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1)); //ResourcePack
        		m.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "AllaVia/ClientHelper", "reloadResourcePack", targetNewDESC));
        		m.instructions.add(new InsnNode(Opcodes.RETURN));
        	}
        }
        
        // Max stack and locals are recomputed for the rewritten bodies.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
		return writer.toByteArray();
    }
    
    //Redirect Event to MinecraftDummyContainer in LoadController
    public byte[] addEvent(String name, byte[] bytes, File location, boolean ob)
    {
    	String targetMethodName = "propogateStateMessage";
    	String targetDESC = "(Lcpw/mods/fml/common/event/FMLEvent;)V";
    	String changeMethodName = "sendEventToModContainer";
    	
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        
        for(MethodNode m : classNode.methods)
        {
        	// Matched by name only, so every overload is made public, with its other access flags
        	// cleared.
        	if(m.name.equals(changeMethodName))
        	{
        		m.access = Opcodes.ACC_PUBLIC;
        	}
        	if(m.name.equals(targetMethodName) && m.desc.equals(targetDESC))
        	{
        		// The new body calls MinecraftDummyContainer.onModEvent(this, this.modObjectList,
        		// event) and returns. The first ALOAD 0 stays on the stack as the first argument,
        		// while the second is consumed by GETFIELD. Names here are used as written, and ob
        		// is not consulted.
        		m.instructions.clear();
        		m.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0)); //this load 1
        		
        		m.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0)); //this
        		m.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, "cpw/mods/fml/common/LoadController", "modObjectList", "Lcom/google/common/collect/BiMap;")); // load 2
        		
        		m.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1)); //FMLevent load 3
        		m.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "AllaVia/MinecraftDummyContainer", "onModEvent", "(Lcpw/mods/fml/common/LoadController;Lcom/google/common/collect/BiMap;Lcpw/mods/fml/common/event/FMLEvent;)V"));
        		m.instructions.add(new InsnNode(Opcodes.RETURN));
        	}
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
		return writer.toByteArray();
    }
    
    //Fields
    public byte[] replaceFieldToStatic(String name, byte[] bytes, File location, boolean ob)
    {
    	// Matching fields only get public access. They are matched by name alone, without checking
    	// the type. With ob, "sndManager" becomes "v" and "fileAssets" becomes "aa".
    	String[] names = new String[] { "metadataSerializer_", "saveLoader", "fileResourcepacks", "mcResourcePackRepository", "mcResourceManager", "mcLanguageManager", "mcDefaultResourcePack", "defaultResourcePacks", "sndManager", "fileAssets", "serverName", "serverPort" };
    	
    	if(ob)
    	{
    		for (int i = 0; i < names.length; i++)
				names[i] = patch(names[i]);
    	}
    	
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        
        for(FieldNode f : classNode.fields)
        {
        	for (int i = 0; i < names.length; i++)
				if(f.name.equals(names[i]))
				{
					f.access = Opcodes.ACC_PUBLIC;
					break;
				}
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
		return writer.toByteArray();
    }
    //Methods
    public byte[] replaceMethodToStatic(String name, byte[] bytes, File location, boolean ob)
    {
    	String[] names = new String[] { "checkGLError", "updateDisplayMode", "readImage"};
    	// descs line up with names by index. They hold only JDK types, so they stay unmapped even
    	// when ob is true.
    	String[] descs = new String[] { "(Ljava/lang/String;)V", "()V", "(Ljava/io/File;)Ljava/nio/ByteBuffer;"};
    	
    	if(ob)
    	{
    		for (int i = 0; i < names.length; i++)
				names[i] = patch(names[i]);
    	}
    	
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        
        for(MethodNode m : classNode.methods)
        {
        	for (int i = 0; i < names.length; i++)
				if(m.name.equals(names[i]) && m.desc.equals(descs[i]))
				{
					// As with fields, a matched method keeps only the public flag.
					m.access = Opcodes.ACC_PUBLIC;
					break;
				}
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
		return writer.toByteArray();
    }
    
	/**
	 * Replaces the body of startGame()V with a call to ClientHelper.startGame, which receives
	 * seven of the instance's field values. With ob the target becomes O()V, and the Minecraft
	 * types in the new descriptor shrink to bki and bjg.
	 */
	public byte[] replaceMethodStart(String name, byte[] bytes, File location, boolean ob)
    {
		String targetMethodName = "startGame";
		String targetDESC = "()V";
		String targetNewDESC = "(Lnet/minecraft/client/resources/data/MetadataSerializer;Ljava/io/File;Lnet/minecraft/client/resources/DefaultResourcePack;Ljava/util/List;Ljava/io/File;Ljava/lang/String;I)V";
		
		if(ob)
    	{
    		targetMethodName = patch(targetMethodName);
    		targetDESC = patch(targetDESC);
    		targetNewDESC = patch(targetNewDESC);
    	}
    	
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        
        for(MethodNode m : classNode.methods)
        {
        	if(m.name.equals(targetMethodName) && m.desc.equals(targetDESC))
        	{
        		m.instructions.clear();
        		
        		// Push the current field values and hand them to ClientHelper.startGame
        		addField(m, "metadataSerializer_", "Lnet/minecraft/client/resources/data/MetadataSerializer;", ob);
        		addField(m, "fileResourcepacks", "Ljava/io/File;", ob);
        		addField(m, "mcDefaultResourcePack", "Lnet/minecraft/client/resources/DefaultResourcePack;", ob);
        		addField(m, "defaultResourcePacks", "Ljava/util/List;", ob);
        		addField(m, "fileAssets", "Ljava/io/File;", ob);
        		addField(m, "serverName", "Ljava/lang/String;", ob);
        		addField(m, "serverPort", "I", ob);
        		
        		// The values pushed by the addField calls above must match targetNewDESC in order
        		// and type, metadata serializer first and the int port last. A mismatch on either
        		// side makes the rewritten method fail JVM verification.
        		m.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "AllaVia/ClientHelper", "startGame", targetNewDESC));
        		
        		m.instructions.add(new InsnNode(Opcodes.RETURN));
        		// Handlers of the old body point at labels that clear() removed, so they are
        		// dropped too; otherwise the writer would meet labels no longer in the instruction
        		// list.
        		m.tryCatchBlocks.clear();
        	}
        }
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		classNode.accept(writer);
		return writer.toByteArray();
    }
	
	public static void addField(MethodNode m, String name, String typ, boolean ob)
	{
		m.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0)); //this
		m.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, patch("net/minecraft/client/Minecraft", ob), patch(name, ob), patch(typ, ob)));
	}
}
