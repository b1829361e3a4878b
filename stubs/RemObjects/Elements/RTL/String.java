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

  /** Replaces each placeholder {n} by the n-th argument; null arguments give empty text. */
  public static java.lang.String Format(java.lang.String aFormat, Object... aArgs) {
    StringBuilder Result = new StringBuilder();
    int i = 0;
    while (i < aFormat.length()) {
      int lOpen = aFormat.indexOf('{', i);
      int lClose = lOpen < 0 ? -1 : aFormat.indexOf('}', lOpen);
      if (lClose < 0) {
        Result.append(aFormat, i, aFormat.length());
        break;
      }
      Result.append(aFormat, i, lOpen);
      Object lArg = aArgs[Integer.parseInt(aFormat.substring(lOpen + 1, lClose).trim())];
      Result.append(lArg == null ? "" : lArg.toString());
      i = lClose + 1;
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
