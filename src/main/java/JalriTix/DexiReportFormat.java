package JalriTix;

import TorvaRa.FontInfo;

/**
 * How a report is set: the font of its text. A report group passes one format to all its reports.
 */
public class DexiReportFormat
{
	FontInfo fFont;

	/**
	 * A new format built from aFormat, or the default one when aFormat is null; aFont, when given,
	 * takes the place of the font. The font is copied, so the new format shares nothing with aFormat.
	 */
	public DexiReportFormat(DexiReportFormat aFormat, FontInfo aFont)
	{
		super();
		if (aFont != null)
			fFont = FontInfo.Copy(aFont);
		else
			fFont = aFormat == null ? FontInfo.DefaultFont() : FontInfo.Copy(aFormat.fFont);
	}
}
