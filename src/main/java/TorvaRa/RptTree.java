package TorvaRa;

public class RptTree extends RptText {
  RptTreeParent fParent;
  boolean fIsParent;
  // Tree pattern characters
  public static final char TreeNone = '.';
  public static final char TreeThru = '|';
  public static final char TreeLink = '*';
  public static final char TreeLast = '+';
  public static final char TreeLine = '-';

  /**
   * Expands a tree pattern: each pattern character is replaced by its drawing string,
   * followed by aIndent - 1 fill strings; other characters are copied as they are
   * @param aIndent width of a level
   * @param aText tree pattern
   * @param aNone string for TreeNone, also used as fill after TreeNone, TreeThru and other characters
   * @param aThru string for TreeThru
   * @param aLink string for TreeLink
   * @param aLast string for TreeLast
   * @param aLine string for TreeLine, also used as fill after TreeLink, TreeLast and TreeLine
   * @return converted tree pattern
   */
  public static String TreePattern(int aIndent, String aText, String aNone, String aThru, String aLink, String aLast, String aLine) {
    String Result = null;
    Result = "";
    String lAdd = "";
    int last = aText.length() - 1;
    for (int idx = 0; idx <= last; idx+=1) {
      switch (aText.charAt(idx)) {
        case RptTree.TreeNone:
          Result += aNone;
          lAdd = aNone;
          break;
        case RptTree.TreeThru:
          Result += aThru;
          lAdd = aNone;
          break;
        case RptTree.TreeLink:
          Result += aLink;
          lAdd = aLine;
          break;
        case RptTree.TreeLast:
          Result += aLast;
          lAdd = aLine;
          break;
        case RptTree.TreeLine:
          Result += aLine;
          lAdd = aLine;
          break;
        default :
          Result += aText.charAt(idx);
          lAdd = aNone;
      }
      // The fill string depends on the last character, so links and ends continue as lines and
      // everything else continues as blanks.
      for (int rep = 1; rep <= aIndent - 1; rep+=1) {
        Result += lAdd;
      }
    }
    return Result;
  }

  /**
   * Builds a pattern of aDot followed by aIndent - 1 copies of aSpace for each character of aText
   * @param aIndent indent level (size of a repetition)
   * @param aText tree pattern string; only its length is used
   * @param aDot string for dotted lines
   * @param aSpace string for spread
   * @return resulting pattern, or null when aText is null
   */
  public static String AllDotsPattern(int aIndent, String aText, String aDot, String aSpace) {
    String Result = null;
    if (RemObjects.Elements.RTL.String.op_Equality(aText, null)) return null;
    Result = "";
    // The spread is built once and reused for every character.
    String lSpace = Utils.ChString(aIndent - 1, aSpace);
    for (int rep = 1; rep <= aText.length(); rep+=1) {
      Result += aDot+lSpace;
    }
    return Result;
  }


  public RptTree(String aText, RptTreeParent aParent, boolean aIsParent) {
    super(aText);
    fParent = aParent;
    fIsParent = aIsParent;
  }

  public RptTreeParent getParent() {
    return fParent;
  }

  public void setParent(RptTreeParent value) {
    fParent = value;
  }

  public boolean getIsParent() {
    return fIsParent;
  }

  public void setIsParent(boolean value) {
    fIsParent = value;
  }
}
