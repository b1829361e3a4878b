package TorvaRa;

import java.util.ArrayList;

/**
 * Element that holds other elements, placed one after another along its direction.
 */
public class RptGroup extends RptElement {
  ArrayList<RptElement> fElements;

  public RptGroup(int aDirection) {
    super();
    fDirection = aDirection;
    fElements = new ArrayList<RptElement>();
  }

  public void Add(RptElement aElement) {
    fElements.add(aElement);
  }

  public ArrayList<RptElement> getElements() {
    return fElements;
  }
}
