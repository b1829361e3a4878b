/*
 * Report leaf element that keeps the one string passed to its constructor and returns it from
 * getText.
 */
package TorvaRa;

/**
 * A line of text.
 */
public class RptText extends RptElement {
  String fText;

  public RptText(String aText) {
    super();
    fText = aText;
  }

  public String getText() {
    return fText;
  }
}
