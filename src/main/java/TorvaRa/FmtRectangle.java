package TorvaRa;

/**
 * A rectangle of character cells. Right and bottom are inclusive: right = left + width - 1.
 */
public class FmtRectangle {
    public int Left;
    public int Top;
    public int Width;
    public int Height;

    public FmtRectangle(int aLeft, int aTop, int aWidth, int aHeight) {
        super();
        Left = aLeft;
        Top = aTop;
        Width = aWidth;
        Height = aHeight;
    }

    public int getRight() {
        return Left + Width - 1;
    }

    public int getBottom() {
        return Top + Height - 1;
    }
}
