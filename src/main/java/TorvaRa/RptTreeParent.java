package TorvaRa;

/**
 * Vertical group that holds the lines (RptTree) of a tree drawn in text.
 */
public class RptTreeParent extends RptGroup {

  public RptTreeParent() {
    super(1);
  }
}
