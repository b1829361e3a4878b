package JalriTix;

import java.util.ArrayList;

/**
 * Called by DexiGenerator's search for every complete assignment, with the assignments found so
 * far: 0 emits the assignment, 1 skips it, 2 stops the search.
 */
public interface OnEmitCheckMethod {
    int Invoke(int[] aAssignment, ArrayList<int[]> aFound);
}
