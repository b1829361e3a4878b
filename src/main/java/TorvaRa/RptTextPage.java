/*
 * Holds one text page as a list of lines and grows it on demand. Writes at a rectangle first make
 * sure the lines exist and are padded with spaces far enough, then overwrite characters in the
 * rectangle's top line. Liners fill only blank positions, and TrimPage strips the padding before
 * output.
 */
package TorvaRa;

import RemObjects.Elements.RTL.ISequence_Extensions;
import RemObjects.Elements.System.ArrayUtils;

import java.util.ArrayList;

public class RptTextPage extends ArrayList<String> {

  public RptTextPage() {
    super();
  }

  protected void AssureLine(int aIdx) {
    // Appends empty lines until index aIdx exists. For example, aIdx 4 on a 2-line page adds 3
    // lines.
    while (this.size() < aIdx + 1) {
      this.add("");
    }
  }

  protected void AssureLines(FmtRectangle aRect) {
    AssureLine(aRect.getBottom());
  }

  protected void AssureLineLength(int aIdx, int aLength) {
    AssureLine(aIdx);
    String lLine = RemObjects.Elements.RTL.List.getItem__$mapped__(this, aIdx);
    // Only pads with trailing spaces and never shortens a line.
    if (lLine.length() < aLength) RemObjects.Elements.RTL.List.setItem__$mapped____(this, aIdx, lLine + Utils.ChStr(aLength - lLine.length(), ' '));
  }

  protected void AssureRect(FmtRectangle aRect) {
    AssureLines(aRect);
    int last = aRect.getBottom();
    for (int lLine = aRect.Top; lLine <= last; lLine+=1) {
      AssureLineLength(lLine, aRect.getRight() + 1);
    }
  }

  /**
   * Appends given text to the end of the last line, adding a line if the page is empty
   */
  public void Write(String aText) {
    if (RemObjects.Elements.RTL.String.IsNullOrEmpty(aText)) return;
    if (this.size() == 0) this.add("");
    RemObjects.Elements.RTL.List.setItem__$mapped____(this, this.size() - 1, RemObjects.Elements.RTL.List.getItem__$mapped__(this, this.size() - 1)+aText);
  }

  public void Write(FmtRectangle aRect, String aText) {
    // A null text or a rectangle with negative or inverted edges is ignored.
    if (RemObjects.Elements.RTL.String.op_Equality(aText, null) || aRect.Top < 0 || aRect.getBottom() < aRect.Top || aRect.Left < 0 || aRect.getRight() < aRect.Left) return;
    AssureRect(aRect);
    aText = Utils.PadTo(aText, aRect.Width, ' ');
    String lLine = RemObjects.Elements.RTL.List.getItem__$mapped__(this, aRect.Top);
    // Only the top line is changed, even for taller rectangles. AssureRect has padded that line to
    // getRight()+1 characters, which gives the substrings room to cut around the padded text.
    lLine = lLine.substring(0, aRect.Left) + aText + lLine.substring(aRect.Left + aRect.Width);
    RemObjects.Elements.RTL.List.setItem__$mapped____(this, aRect.Top, lLine);
  }

  public void WriteLn(String aText) {
    Write(aText);
    // The new empty line becomes the target of the next Write(String).
    this.add("");
  }

  public void WriteLiner(FmtRectangle aRect, char aCh) {
    if (aRect.Top < 0 || aRect.getBottom() < aRect.Top || aRect.Left < 0 || aRect.getRight() < aRect.Left) return;
    AssureRect(aRect);
    char[] lLineChars = RemObjects.Elements.RTL.String.ToCharArray__$mapped(RemObjects.Elements.RTL.List.getItem__$mapped__(this, aRect.Top));
    int last = aRect.getRight();
    for (int col = aRect.Left; col <= last; col+=1) {
      // Only spaces are replaced, so text already written in the span remains and the liner fills
      // the gaps around it.
      if (lLineChars[col] == ' ') lLineChars[col] = aCh;
    }
    RemObjects.Elements.RTL.List.setItem__$mapped____(this, aRect.Top, ISequence_Extensions.JoinedString__$mapped__(ArrayUtils.asIterable(lLineChars), null));
  }

  public void TrimPage() {
    int last = this.size() - 1;
    for (int idx = 0; idx <= last; idx+=1) {
      // Trailing whitespace is removed from each line, but empty lines are kept, so the line count
      // does not change.
      this.set(idx, RemObjects.Elements.RTL.String.TrimEnd__$mapped__(RemObjects.Elements.RTL.List.getItem__$mapped__(this, idx), RemObjects.Elements.RTL.String.WhiteSpaceCharacters));
    }
  }
}
