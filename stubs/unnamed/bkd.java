// Stand-in for Minecraft 1.6.4's language manager.
package unnamed;

import java.util.Arrays;

public class bkd
{
	private final String language;

	public bkd(bki serializer, String language)
	{
		this.language = language;
	}

	/**
	 * Fixed language lists here, whereas Minecraft decides both flags from the loaded language
	 * data.
	 */
	public boolean a()
	{
		return Arrays.asList("ja_JP", "ko_KR", "zh_CN", "zh_TW").contains(language);
	}

	public boolean b()
	{
		return Arrays.asList("ar_SA", "he_IL").contains(language);
	}
}
