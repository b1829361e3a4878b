package TorvaRa;

/**
 * The elements of a report, laid out from top to bottom.
 */
public class RptReport extends RptGroup {

  public RptReport() {
    super(1);
  }
}
