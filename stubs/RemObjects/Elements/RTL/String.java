// Stand-in for the RemObjects Elements runtime (RTL) class String, outside code that no registry
// serves; written from its callers in src/main/java. The runtime's String is java.lang.String, so
// these static helpers take and return java.lang.String.
package RemObjects.Elements.RTL;

import java.util.ArrayList;

public final class String {

  /** The characters that Trim and TrimEnd remove when called with this set. */
  public static final char[] WhiteSpaceCharacters = {
    ' ', '\t', '\n', '\u000B', '\f', '\r', '\u0085', '\u00A0', '\u1680',
    '\u2000', '\u2001', '\u2002', '\u2003', '\u2004', '\u2005', '\u2006', '\u2007', '\u2008',
    '\u2009', '\u200A', '\u2028', '\u2029', '\u202F', '\u205F', '\u3000'};

  private String() {
  }

  /**
   * Replaces each placeholder {n} (optionally {n,width}: right-aligned, or left-aligned when width
   * is negative) by the n-th argument; null arguments give empty text; "{{" and "}}" give braces.
   */
  public static java.lang.String Format(java.lang.String aFormat, Object... aArgs) {
    StringBuilder Result = new StringBuilder();
    int lLen = aFormat.length();
    int i = 0;
    while (i < lLen) {
      char lChar = aFormat.charAt(i);
      if (lChar == '{' && i + 1 < lLen && aFormat.charAt(i + 1) == '{') {
        Result.append('{');
        i += 2;
      } else if (lChar == '}' && i + 1 < lLen && aFormat.charAt(i + 1) == '}') {
        Result.append('}');
        i += 2;
      } else if (lChar == '{') {
        int lClose = aFormat.indexOf('}', i);
        if (lClose < 0)
          throw new IllegalArgumentException("Invalid format string: " + aFormat);
        java.lang.String lSpec = aFormat.substring(i + 1, lClose);
        if (lSpec.indexOf(':') >= 0)
          throw new IllegalArgumentException("Format specifiers are not supported: {" + lSpec + "}");
        int lComma = lSpec.indexOf(',');
        int lIndex;
        int lWidth = 0;
        try {
          lIndex = Integer.parseInt((lComma < 0 ? lSpec : lSpec.substring(0, lComma)).trim());
          if (lComma >= 0)
            lWidth = Integer.parseInt(lSpec.substring(lComma + 1).trim());
        } catch (NumberFormatException e) {
          throw new IllegalArgumentException("Invalid format string: " + aFormat);
        }
        if (aArgs == null || lIndex < 0 || lIndex >= aArgs.length)
          throw new IllegalArgumentException("Format index out of range: {" + lSpec + "}");
        Object lArg = aArgs[lIndex];
        java.lang.String lText = lArg == null ? "" : lArg.toString();
        int lPad = java.lang.Math.abs(lWidth) - lText.length();
        if (lWidth > 0 && lPad > 0)
          Result.append($New(' ', lPad));
        Result.append(lText);
        if (lWidth < 0 && lPad > 0)
          Result.append($New(' ', lPad));
        i = lClose + 1;
      } else if (lChar == '}') {
        throw new IllegalArgumentException("Invalid format string: " + aFormat);
      } else {
        Result.append(lChar);
        i++;
      }
    }
    return Result.toString();
  }

  /** Equality of contents; two nulls are equal, null and a string are not. */
  public static boolean op_Equality(java.lang.String aValue1, java.lang.String aValue2) {
    return aValue1 == null ? aValue2 == null : aValue1.equals(aValue2);
  }

  public static boolean IsNullOrEmpty(java.lang.String aValue) {
    return aValue == null || aValue.isEmpty();
  }

  /** A string of aCount copies of aChar. */
  public static java.lang.String $New(char aChar, int aCount) {
    char[] lChars = new char[aCount];
    java.util.Arrays.fill(lChars, aChar);
    return new java.lang.String(lChars);
  }

  /** Splits at each occurrence of aSeparator (plain text, not a pattern); empty parts are dropped when aRemoveEmptyEntries. */
  public static ArrayList<java.lang.String> Split__$mapped____(java.lang.String aValue, java.lang.String aSeparator, boolean aRemoveEmptyEntries) {
    ArrayList<java.lang.String> Result = new ArrayList<java.lang.String>();
    if (IsNullOrEmpty(aSeparator)) {
      if (!(aRemoveEmptyEntries && aValue.isEmpty()))
        Result.add(aValue);
      return Result;
    }
    int lStart = 0;
    while (true) {
      int lPos = aValue.indexOf(aSeparator, lStart);
      java.lang.String lPart = lPos < 0 ? aValue.substring(lStart) : aValue.substring(lStart, lPos);
      if (!(aRemoveEmptyEntries && lPart.isEmpty()))
        Result.add(lPart);
      if (lPos < 0)
        break;
      lStart = lPos + aSeparator.length();
    }
    return Result;
  }

  /** Removes the characters in aTrimChars from both ends. */
  public static java.lang.String Trim__$mapped__(java.lang.String aValue, char[] aTrimChars) {
    int lStart = 0;
    int lEnd = aValue.length();
    while (lStart < lEnd && IsIn(aValue.charAt(lStart), aTrimChars))
      lStart++;
    while (lEnd > lStart && IsIn(aValue.charAt(lEnd - 1), aTrimChars))
      lEnd--;
    return aValue.substring(lStart, lEnd);
  }

  /** Removes the characters in aTrimChars from the end. */
  public static java.lang.String TrimEnd__$mapped__(java.lang.String aValue, char[] aTrimChars) {
    int lEnd = aValue.length();
    while (lEnd > 0 && IsIn(aValue.charAt(lEnd - 1), aTrimChars))
      lEnd--;
    return aValue.substring(0, lEnd);
  }

  /** The characters of aValue, in order. */
  public static Iterable<Character> GetSequence__$mapped(java.lang.String aValue) {
    ArrayList<Character> Result = new ArrayList<Character>(aValue.length());
    for (int i = 0; i < aValue.length(); i++)
      Result.add(aValue.charAt(i));
    return Result;
  }

  public static char[] ToCharArray__$mapped(java.lang.String aValue) {
    return aValue.toCharArray();
  }

  private static boolean IsIn(char aChar, char[] aChars) {
    for (char c : aChars)
      if (c == aChar)
        return true;
    return false;
  }
}
