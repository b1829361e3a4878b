package JalriTix;

import java.util.ArrayList;

/**
 * Called by DexiGenerator's search to emit a complete assignment instead of its own DoEmit; it may
 * add the assignment to the assignments found so far.
 */
public interface OnEmitMethod {
    void Invoke(int[] aAssignment, ArrayList<int[]> aFound);
}
