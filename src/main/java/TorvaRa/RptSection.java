package TorvaRa;

/**
 * Vertical group with a title and a number. A page break other than 0 makes the section start on
 * a new page.
 */
public class RptSection extends RptGroup {
  String fTitle;
  int fPageBreak;
  int fNumber;

  public RptSection(String aTitle, int aPageBreak, int aNumber) {
    super(1);
    fTitle = aTitle;
    fPageBreak = aPageBreak;
    fNumber = aNumber;
  }

  public int getPageBreak() {
    return fPageBreak;
  }
}
