package TorvaRa;

import RemObjects.Elements.RTL.Locale;

import java.util.ArrayList;

public class FontInfo {
    String fName;
    double fSize;
    boolean fBold;
    boolean fItalic;
    boolean fUnderline;

    public String getStyle() {
        String Result = null;
        Result = StyleString(fBold, fItalic, fUnderline);
        return Result;
    }

    public void setStyle(String aStyle) {
        aStyle = aStyle.toUpperCase(Locale.op_Implicit(Locale.getCurrent()));
        fBold = false;
        fItalic = false;
        fUnderline = false;
        for (char lCh: aStyle.toCharArray()) {
            if (lCh == 'B') {
                fBold = true;
            } else if (lCh == 'I') {
                fItalic = true;
            } else if (lCh == 'U') {
                fUnderline = true;
            }
        }
    }

    public void setAsString(String aString) {
        ArrayList<String> lFont = null;
        lFont = RemObjects.Elements.RTL.String.Split__$mapped____(aString, ";", false);
        // Missing parts default: "Arial" alone gives name "Arial", size 0 and no style, while
        // "Arial;10;BU" also sets bold and underline.
        fName = ((lFont != null ? lFont.size() : 0) >= 1) ? lFont.get(0) : "";
        fSize = ((lFont != null ? lFont.size() : 0) >= 2) ? Utils.StrToFlt(lFont.get(1), true) : 0;
        setStyle(((lFont != null ? lFont.size() : 0) >= 3) ? lFont.get(2) : "");
    }

    public FontInfo(String aName, double aSize, String aStyle) {
        super();
        fName = aName;
        fSize = aSize;
        setStyle(aStyle);
    }

    public FontInfo(String aString) {
        super();
        setAsString(aString);
    }

    public FontInfo(FontInfo aFont) {
        // Style passes through its string form, which yields the same three flags.
        this(aFont.getName(), aFont.getSize(), aFont.getStyle());
    }

    public static FontInfo DefaultFont() {
        FontInfo Result = null;
        // Null name, zero size and no style; toString renders the name as empty.
        Result = new FontInfo(null, 0, "");
        return Result;
    }

    public static String StyleString(boolean aBold, boolean aItalic, boolean aUnderline) {
        String Result = null;
        Result = "";
        if (aBold) Result += 'B';
        if (aItalic) Result += 'I';
        if (aUnderline) Result += 'U';
        return Result;
    }

    public static FontInfo Copy(FontInfo aFont) {
        FontInfo Result = null;
        Result = (aFont == null) ? null : new FontInfo(aFont);
        return Result;
    }

    public String getName() {
        return fName;
    }

    public void setName(String value) {
        fName = value;
    }

    public double getSize() {
        return fSize;
    }

    public void setSize(double value) {
        fSize = value;
    }

    public boolean getBold() {
        return fBold;
    }

    public void setBold(boolean value) {
        fBold = value;
    }

    public boolean getItalic() {
        return fItalic;
    }

    public void setItalic(boolean value) {
        fItalic = value;
    }

    public boolean getUnderline() {
        return fUnderline;
    }

    public void setUnderline(boolean value) {
        fUnderline = value;
    }

    public String getAsString() {
        return toString();
    }

    /**
     * Fonts count as equal when their name;size;style texts match, so a null name and an empty
     * name compare equal; aInfo must not be null.
     */
    public boolean EqualTo(FontInfo aInfo) {
        boolean Result = false;
        Result = RemObjects.Elements.RTL.String.op_Equality(getAsString(), aInfo.getAsString());
        return Result;
    }

    @Override
    public String toString() {
        String Result = null;
        // A null name writes just the separator, so the text keeps three fields and setAsString
        // can read it back.
        Result = (fName == null) ? ";" : fName + ';';
        Result = Result + Utils.FltToStr(fSize, true) + ';';
        Result = Result + getStyle();
        return Result;
    }
}
