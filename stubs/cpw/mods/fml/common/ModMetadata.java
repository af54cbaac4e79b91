// Stand-in for FML's ModMetadata.
package cpw.mods.fml.common;

import java.util.List;

/**
 * Keeps only some of FML's ModMetadata fields.
 */
public class ModMetadata
{
	public String modId;
	public String name;
	public String version;
	public String credits;
	public List<String> authorList;
	public String description;
	public String url;
	public String updateUrl;
	public String[] screenshots;
	public String logoFile;
}
