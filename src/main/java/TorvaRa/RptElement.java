package TorvaRa;

/**
 * Element of a report. Its direction (0 horizontal, 1 vertical) is the one along which a group
 * places its children one after another.
 */
public class RptElement extends RptAligned {
  int fDirection;

  public RptElement() {
    super();
    fDirection = 0;
  }

  public int getDirection() {
    return fDirection;
  }
}
