package TorvaRa;

/**
 * Closes the line opened by its RptBeginLiner. In a table row it sits just after the previous
 * cell's column.
 */
public class RptEndLiner extends RptElement {
  RptBeginLiner fBeginLiner;

  public RptEndLiner(RptBeginLiner aBeginLiner) {
    super();
    fBeginLiner = aBeginLiner;
  }

  public RptBeginLiner getBeginLiner() {
    return fBeginLiner;
  }
}
