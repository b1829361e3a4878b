package JalriTix;

import java.util.ArrayList;

/**
 * Called by DexiGenerator's search before it expands a node: false cuts off the partial assignment,
 * instead of the generator's own check of the distance from the current values.
 */
public interface OnCanContinueMethod {
    boolean Invoke(int[] aAssignment, ArrayList<int[]> aFound);
}
