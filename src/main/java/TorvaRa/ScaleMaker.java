package TorvaRa;

/**
 * Finds nice bounds and tick spacing for an axis over the values from aMin to aMax: the spacing
 * is 1, 2, 2.5 or 5 times a power of ten, chosen so that about MaxTicks ticks cover the range,
 * and the bounds are the multiples of the spacing at or just outside aMin and aMax. For example,
 * 0 and 1 give 0 to 1 by 0.25, and 0.3 and 2.7 give 0 to 3 by 0.5.
 */
public class ScaleMaker {
    static final int MaxTicks = 5;
    double fNiceMin;
    double fNiceMax;
    double fTickSpacing;

    public ScaleMaker(double aMin, double aMax) {
        super();
        double lRange = aMax - aMin;
        // A single value gets a range of its own size, so that it sits on a tick.
        if (lRange <= 0) lRange = aMin == 0 ? 1 : Math.abs(aMin);
        lRange = NiceNum(lRange, false);
        fTickSpacing = NiceNum(lRange / (MaxTicks - 1), true);
        // A bound that is a multiple of the spacing but for rounding (0.3 / 0.1 gives
        // 2.9999999999999996) stays as it is.
        double lMin = aMin / fTickSpacing;
        double lMax = aMax / fTickSpacing;
        fNiceMin = Math.abs(lMin - Math.rint(lMin)) < 1e-9 ? aMin : Math.floor(lMin) * fTickSpacing;
        fNiceMax = Math.abs(lMax - Math.rint(lMax)) < 1e-9 ? aMax : Math.ceil(lMax) * fTickSpacing;
    }

    /**
     * A number of the form 1, 2, 2.5 or 5 times a power of ten close to aRange: the nearest one when
     * aRound, else the smallest one not below aRange.
     */
    protected static double NiceNum(double aRange, boolean aRound) {
        int lExponent = (int)Math.floor(Math.log10(aRange));
        double lFraction = aRange / Math.pow(10, lExponent);
        double lNice;
        if (aRound)
            lNice = lFraction < 1.5 ? 1 : lFraction < 2.25 ? 2 : lFraction < 3.75 ? 2.5 : lFraction < 7.5 ? 5 : 10;
        else
            lNice = lFraction <= 1 ? 1 : lFraction <= 2 ? 2 : lFraction <= 2.5 ? 2.5 : lFraction <= 5 ? 5 : 10;
        // A negative power is divided by, so that e.g. 5 * 0.1 comes out as exactly 0.5.
        return lExponent >= 0 ? lNice * Math.pow(10, lExponent) : lNice / Math.pow(10, -lExponent);
    }

    public double getNiceMin() {
        return fNiceMin;
    }

    public double getNiceMax() {
        return fNiceMax;
    }

    public double getTickSpacing() {
        return fTickSpacing;
    }
}
