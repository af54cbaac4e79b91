// Stand-in for launchwrapper's LaunchClassLoader: it defines the game, FML, Forge and the coremods, each class passed
// through the registered transformers first. The JDK, the libraries and the launcher come from its parent.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.commons.RemappingClassAdapter;

import com.google.common.io.Resources;

public class LaunchClassLoader extends URLClassLoader
{
	/**
	 * A fixed list here; launchwrapper's exclusions can grow through addClassLoaderExclusion.
	 */
	private static final String[] PARENT = { "org.lwjgl.", "org.objectweb.asm.", "com.google.", "net.minecraft.launchwrapper.", "cpw.mods.fml.relauncher.IFMLLoadingPlugin" };
	private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

	public LaunchClassLoader(URL[] urls)
	{
		super(urls, LaunchClassLoader.class.getClassLoader());
	}

	public void registerTransformer(String name) throws Exception
	{
		transformers.add((IClassTransformer)loadClass(name).newInstance());
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
	{
		for (String prefix : PARENT)
		{
			if (name.startsWith(prefix))
				return super.loadClass(name, resolve);
		}
		URL url = findResource(name.replace('.', '/') + ".class");
		if (url == null)
			return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name))
		{
			Class<?> loaded = findLoadedClass(name);
			return loaded != null ? loaded : define(name, url);
		}
	}

	/**
	 * A class of the stand-in package unnamed goes to the transformers under its name in the client's jar, and the
	 * default-package names that come back are put into unnamed again.
	 */
	private Class<?> define(String name, URL url) throws ClassNotFoundException
	{
		try
		{
			byte[] bytes = Resources.toByteArray(url);
			String jarName = name.startsWith("unnamed.") ? name.substring("unnamed.".length()) : name;
			for (IClassTransformer transformer : transformers)
			{
				bytes = transformer.transform(jarName, jarName, bytes);
			}
			if (!jarName.equals(name))
			{
				ClassWriter writer = new ClassWriter(0);
				new ClassReader(bytes).accept(new RemappingClassAdapter(writer, new Remapper()
				{
					@Override
					public String map(String type)
					{
						return type.indexOf('/') < 0 ? "unnamed/" + type : type;
					}
				}), ClassReader.EXPAND_FRAMES);
				bytes = writer.toByteArray();
			}
			// Defined without a CodeSource, unlike launchwrapper, which passes one for the class.
			return defineClass(name, bytes, 0, bytes.length);
		}
		catch (IOException ioexception)
		{
			throw new ClassNotFoundException(name, ioexception);
		}
	}
}
