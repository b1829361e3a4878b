package TorvaRa;

/**
 * Node of a tree to be drawn: its place among parent, children and right neighbour (the next node
 * on the same level, across parents), its extents before and after its x position, and the index
 * of its variable in the layout's quadratic program (-1: none).
 */
public class TreeDrawNode {
    TreeDrawNode fParent;
    TreeDrawNode fFirstChild;
    TreeDrawNode fNextChild;
    int fCount;
    TreeDrawNode fRightNode;
    double fBefore;
    double fAfter;
    double fXPos;
    int fIdx = -1;

    /**
     * Makes a node that takes aBefore to the left and aAfter to the right of its x position and
     * appends it as the last child of aParent (none when null).
     */
    public TreeDrawNode(TreeDrawNode aParent, double aBefore, double aAfter) {
        fParent = aParent;
        fBefore = aBefore;
        fAfter = aAfter;
        if (aParent != null) {
            if (aParent.fFirstChild == null)
                aParent.fFirstChild = this;
            else {
                TreeDrawNode c = aParent.fFirstChild;
                while (c.fNextChild != null)
                    c = c.fNextChild;
                c.fNextChild = this;
            }
            aParent.fCount++;
        }
    }

    public TreeDrawNode getParent() {
        return fParent;
    }

    public TreeDrawNode getFirstChild() {
        return fFirstChild;
    }

    public TreeDrawNode getNextChild() {
        return fNextChild;
    }

    /** Number of children. */
    public int getCount() {
        return fCount;
    }

    public TreeDrawNode getRightNode() {
        return fRightNode;
    }

    public void setRightNode(TreeDrawNode aValue) {
        fRightNode = aValue;
    }

    public double getBefore() {
        return fBefore;
    }

    public double getAfter() {
        return fAfter;
    }

    public double getXPos() {
        return fXPos;
    }

    public void setXPos(double aValue) {
        fXPos = aValue;
    }

    public int getIdx() {
        return fIdx;
    }

    public void setIdx(int aValue) {
        fIdx = aValue;
    }
}
