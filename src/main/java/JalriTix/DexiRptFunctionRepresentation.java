/*
 * Integer constants naming four function representations for reports, numbered 0 to 3.
 */
package JalriTix;

public final class DexiRptFunctionRepresentation
{
	public static final int Elementary = 0;
	public static final int Complex = 1;
	public static final int Bounds = 2;
	public static final int DecisionTree = 3;

	int value;
}
