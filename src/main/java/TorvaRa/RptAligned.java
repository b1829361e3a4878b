package TorvaRa;

/**
 * Base of report elements and layout boxes: the internal alignment places the content inside the
 * item, the external alignment places the item inside the space its parent gives it.
 */
public class RptAligned {
  FmtAlignments fIntAlign;
  FmtAlignments fExtAlign;

  public RptAligned() {
    super();
    fIntAlign = new FmtAlignments(0, 0);
    fExtAlign = new FmtAlignments(0, 0);
  }

  public FmtAlignments getIntAlign() {
    return fIntAlign;
  }

  public void setIntAlign(FmtAlignments value) {
    fIntAlign = value;
  }

  public FmtAlignments getExtAlign() {
    return fExtAlign;
  }

  public void setExtAlign(FmtAlignments value) {
    fExtAlign = value;
  }
}
