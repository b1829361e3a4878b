/*
 * Models one rectangular layout box: an offset and an outer size (Ext), plus an inner content size
 * (Int) placed inside the outer box by the inherited internal alignment. Coordinates are
 * inclusive, so right and bottom are start plus length minus one, and direction 0 is horizontal
 * while 1 is vertical. A box can hold child boxes, which makes it a group and lets getBoxCount
 * walk the tree recursively. The constructor takes alignment, direction and page break from the
 * report element it wraps, and all three length holders start at zero.
 */
package TorvaRa;

import java.util.ArrayList;

public class FmtBox extends RptAligned {
    /**
     * May be null; the constructor then leaves alignment, direction and page break at their
     * defaults.
     */
    RptElement fElement;
    FmtLengths fOffset;
    FmtLengths fExtLengths;
    FmtLengths fIntLengths;
    /**
     * Stays null until Add or Insert creates it, so getCount treats null as no children.
     */
    ArrayList<FmtBox> fBoxList;
    int fPrimaryDirection;
    int fPageBreak;

    public int getLeft() {
        int Result = 0;
        // A null horizontal component counts as 0.
        Result = (fOffset.getHorizontal() != null) ? fOffset.getHorizontal() : 0;
        return Result;
    }

    public void setLeft(int aValue) {
        fOffset.setHorizontal(aValue);
    }

    public int getTop() {
        int Result = 0;
        Result = (fOffset.getVertical() != null) ? fOffset.getVertical() : 0;
        return Result;
    }

    public void setTop(int aValue) {
        fOffset.setVertical(aValue);
    }

    public int getWidth() {
        int Result = 0;
        Result = (fExtLengths.getHorizontal() != null) ? fExtLengths.getHorizontal() : 0;
        return Result;
    }

    public void setWidth(int aValue) {
        fExtLengths.setHorizontal(aValue);
    }

    public int getHeight() {
        int Result = 0;
        Result = (fExtLengths.getVertical() != null) ? fExtLengths.getVertical() : 0;
        return Result;
    }

    public void setHeight(int aValue) {
        fExtLengths.setVertical(aValue);
    }

    public int getRight() {
        int Result = 0;
        // Inclusive end: left 10 and width 5 give right 14.
        Result = getLeft() + getWidth() - 1;
        return Result;
    }

    protected void SetRightFixLeft(int aValue) {
        // Keeps left and resizes: with left 10, setting right 14 gives width 14 - 10 + 1 = 5.
        setWidth(aValue - getLeft() + 1);
    }

    protected void SetRightFixWidth(int aValue) {
        // Keeps width and moves the box: with width 5, setting right 14 gives left 10.
        setLeft(aValue - getWidth() + 1);
    }

    public int getBottom() {
        int Result = 0;
        Result = getTop() + getHeight() - 1;
        return Result;
    }

    protected void SetBottomFixTop(int aValue) {
        setHeight(aValue - getTop() + 1);
    }

    protected void SetBottomFixHeight(int aValue) {
        setTop(aValue - getHeight() + 1);
    }

    public FmtLengths getExtent() {
        FmtLengths Result = null;
        // Holds the right and bottom edges, not the width and height.
        Result = new FmtLengths(getRight(), getBottom());
        return Result;
    }

    public void setExtent(FmtLengths aExtent) {
        // Takes the opposite path of getExtent, setting right and bottom while left and top stay
        // fixed; null parts become 0.
        setRight((aExtent.getHorizontal() != null) ? aExtent.getHorizontal() : 0);
        setBottom((aExtent.getVertical() != null) ? aExtent.getVertical() : 0);
    }

    public FmtRectangle getRectangle() {
        FmtRectangle Result = null;
        Result = new FmtRectangle(getLeft(), getTop(), getWidth(), getHeight());
        return Result;
    }

    public void setRectangle(FmtRectangle aRectangle) {
        setTop(aRectangle.Top);
        setLeft(aRectangle.Left);
        setWidth(aRectangle.Width);
        setHeight(aRectangle.Height);
    }

    /**
     * Returns the inner box's start relative to the outer box along one direction; any alignment
     * other than 2 or 3 gives 0, meaning the content starts at the outer edge. Example: outer 100
     * and inner 40 give 60 when aligned to the end, or 30 when centered, as integer division
     * rounds toward zero. A larger inner length makes the offset negative.
     */
    protected int GetIntOff(int aDirection) {
        int Result = 0;
        Result = 0;
        switch (getIntAlign().getAlignment(aDirection)) {
            case 3: // aligned to the end
                Result = getExtLengths().getLength(aDirection) - getIntLengths().getLength(aDirection);
                break;
            case 2: // centered
                Result = (getExtLengths().getLength(aDirection) - getIntLengths().getLength(aDirection)) / 2;
                break;
        }
        return Result;
    }

    public FmtLengths getIntOffset() {
        FmtLengths Result = null;
        Result = new FmtLengths(getIntLeft(), getIntTop());
        return Result;
    }

    public int getIntLeft() {
        int Result = 0;
        Result = GetIntOff(0);
        return Result;
    }

    public int getIntTop() {
        int Result = 0;
        Result = GetIntOff(1);
        return Result;
    }

    public int getIntWidth() {
        int Result = 0;
        Result = (getIntLengths().getHorizontal() != null) ? getIntLengths().getHorizontal() : 0;
        return Result;
    }

    public void setIntWidth(int aValue) {
        getIntLengths().setHorizontal(aValue);
    }

    public int getIntHeight() {
        int Result = 0;
        Result = (getIntLengths().getVertical() != null) ? getIntLengths().getVertical() : 0;
        return Result;
    }

    public void setIntHeight(int aValue) {
        getIntLengths().setVertical(aValue);
    }

    public int getIntRight() {
        int Result = 0;
        Result = getIntLeft() + getIntWidth() - 1;
        return Result;
    }

    public int getIntBottom() {
        int Result = 0;
        Result = getIntTop() + getIntHeight() - 1;
        return Result;
    }

    public FmtRectangle getIntRectangle() {
        FmtRectangle Result = null;
        Result = new FmtRectangle(getIntLeft(), getIntTop(), getIntWidth(), getIntHeight());
        return Result;
    }

    public FmtLengths getExtIntOffset() {
        FmtLengths Result = null;
        // Sums the box's own offset with the inner offset from alignment, giving the inner box's
        // position in the parent's coordinates.
        Result = FmtLengths.AddLengths(getOffset(), getIntOffset());
        return Result;
    }

    public int getExtIntLeft() {
        int Result = 0;
        Result = getLeft() + getIntLeft();
        return Result;
    }

    public int getExtIntTop() {
        int Result = 0;
        Result = getTop() + getIntTop();
        return Result;
    }

    public int getExtIntRight() {
        int Result = 0;
        Result = getLeft() + getIntRight();
        return Result;
    }

    public int getExtIntBottom() {
        int Result = 0;
        Result = getTop() + getIntBottom();
        return Result;
    }

    public int getExtIntWidth() {
        int Result = 0;
        // Both edges carry the same left offset, so this equals getIntWidth.
        Result = getExtIntRight() - getExtIntLeft() + 1;
        return Result;
    }

    public int getExtIntHeight() {
        int Result = 0;
        Result = getExtIntBottom() - getExtIntTop() + 1;
        return Result;
    }

    public FmtRectangle getExtIntRectangle() {
        FmtRectangle Result = null;
        Result = new FmtRectangle(getExtIntLeft(), getExtIntTop(), getExtIntWidth(), getExtIntHeight());
        return Result;
    }

    protected void IntToExt() {
        // Makes the outer size equal to the inner size, which removes any alignment slack, so
        // GetIntOff then yields 0.
        setExtLengths(getIntLengths().Copy());
    }

    protected int OtherDirection(int aDirection) {
        int Result = 0;
        // Any value other than 0 maps to 0, so only 0 and 1 swap cleanly.
        Result = (aDirection == 0) ? 1 : 0;
        return Result;
    }

    public int getCount() {
        int Result = 0;
        Result = (fBoxList == null) ? 0 : fBoxList.size();
        return Result;
    }

    public boolean getIsGroup() {
        boolean Result = false;
        Result = getCount() > 0;
        return Result;
    }

    public FmtBox getBox(int aIdx) {
        FmtBox Result = null;
        // Precondition: aIdx must be below getCount(); with no children the list is null and this
        // call fails.
        Result = fBoxList.get(aIdx);
        return Result;
    }

    public void setBox(int aIdx, FmtBox aBox) {
        fBoxList.set(aIdx, aBox);
    }

    /**
     * Counts this box plus all its descendants: a box with two childless children gives 1 + 1 + 1
     * = 3.
     */
    public int getBoxCount() {
        int Result = 0;
        Result = 1;
        for (int i = 0, lLast = getCount() - 1; i <= lLast; i++) {
            FmtBox lBox = null;
            lBox = getBox(i);
            Result += lBox.getBoxCount();
        }
        return Result;
    }

    public FmtBox(RptElement aElement) {
        super();
        int lBreak = 0;
        fElement = aElement;
        if (fElement != null) {
            setIntAlign(fElement.getIntAlign().Copy());
            setExtAlign(fElement.getExtAlign().Copy());
        }
        fOffset = new FmtLengths(0, 0);
        fIntLengths = new FmtLengths(0, 0);
        fExtLengths = new FmtLengths(0, 0);
        // Page break is taken only from sections and tables; any other element, or none, leaves it
        // 0.
        fPrimaryDirection = (aElement == null) ? 0 : aElement.getDirection();
        lBreak = 0;
        if ((aElement instanceof RptSection)) {
            lBreak = ((RptSection)aElement).getPageBreak();
        } else if ((aElement instanceof RptTable)) {
            lBreak = ((RptTable)aElement).getPageBreak();
        }
        fPageBreak = lBreak;
        fBoxList = null;
    }

    public void Add(FmtBox aBox) {
        if (fBoxList == null) fBoxList = new ArrayList<FmtBox>();
        fBoxList.add(aBox);
    }

    public void Insert(int aIdx, FmtBox aBox) {
        if (fBoxList == null) fBoxList = new ArrayList<FmtBox>();
        fBoxList.add(aIdx, aBox);
    }

    /**
     * Removes and returns the child, shifting later children down by one index.
     */
    public FmtBox Pull(int aIdx) {
        FmtBox Result = null;
        Result = fBoxList.get(aIdx);
        fBoxList.remove(aIdx);
        return Result;
    }

    public RptElement getElement() {
        return fElement;
    }

    public void setElement(RptElement value) {
        fElement = value;
    }

    public FmtLengths getOffset() {
        return fOffset;
    }

    public void setOffset(FmtLengths value) {
        // The three length holders must never be null, since the edge and size getters dereference
        // them without a check.
        if (value == null) throw new IllegalArgumentException("value");
        fOffset = value;
    }

    public FmtLengths getExtLengths() {
        return fExtLengths;
    }

    public void setExtLengths(FmtLengths value) {
        if (value == null) throw new IllegalArgumentException("value");
        fExtLengths = value;
    }

    public FmtLengths getIntLengths() {
        return fIntLengths;
    }

    public void setIntLengths(FmtLengths value) {
        if (value == null) throw new IllegalArgumentException("value");
        fIntLengths = value;
    }

    public int getPageBreak() {
        return fPageBreak;
    }

    public void setPageBreak(int value) {
        fPageBreak = value;
    }

    public void setRight(int value) {
        SetRightFixLeft(value);
    }

    /**
     * Both setRight and setBottom keep the start edge and change the length.
     */
    public void setBottom(int value) {
        SetBottomFixTop(value);
    }

    public ArrayList<FmtBox> getBoxes() {
        return fBoxList;
    }

    public void setBoxes(ArrayList<FmtBox> value) {
        fBoxList = value;
    }

    public int getPrimaryDirection() {
        return fPrimaryDirection;
    }

    public void setPrimaryDirection(int value) {
        fPrimaryDirection = value;
    }

    public int getSecondaryDirection() {
        return OtherDirection(fPrimaryDirection);
    }
}
