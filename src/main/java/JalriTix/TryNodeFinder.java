/*
 * Enumerates assignments of values to the generator's nodes by depth-first search over fNodes in
 * index order, where a negative slot means unassigned. At a non-terminal node, each rule listed
 * for the value already assigned to that node binds its inputs' slots, and a consistent binding
 * recurses to the next index. Reaching a terminal node's index hands the assignment to the emit
 * callbacks or DoEmit, which collect into fFound. Before expanding, a branch is pruned by the
 * OnCanContinue callback or by a distance estimate over assigned terminal nodes, and
 * generator.fTerminated stops the whole search.
 */
package JalriTix;

import TorvaRa.Utils;
import TorvaRa.Values;

import RemObjects.Elements.RTL.ImmutableList;
import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

final class TryNodeFinder {
    public DexiGenerator generator;
    public ArrayList<int[]> fFound;

    public TryNodeFinder() {}

    void findTryNode(final int aIdx, final int[] aAssignment) {
        if (generator.fTerminated) {
            return;
        }

        if (List.getItem__$mapped__(generator.fNodes, aIdx).getIsTerminal()) {
            // The counter rises for every terminal reached, including assignments the check later
            // skips.
            generator.fEmitCount++;
            int matchResult = 0;
            if (generator.getOnEmitCheck() != null) {
                matchResult = generator.getOnEmitCheck().Invoke(aAssignment, fFound);
            }
            // 0 emits, 2 terminates the search, any other value skips this assignment
            switch (matchResult) {
                case 0:
                    break;
                case 1:
                    return;
                case 2:
                    generator.fTerminated = true;
                    return;
                default:
                    return;
            }

            if (generator.getOnEmit() != null) {
                generator.getOnEmit().Invoke(aAssignment, fFound);
            } else {
                generator.DoEmit(aAssignment, fFound);
            }
            return;
        }

        boolean lAllowed = true;
        if (generator.getOnCanContinue() != null) {
            lAllowed = generator.getOnCanContinue().Invoke(aAssignment, fFound);
        } else {
            int lDown = 0;
            int lUp = 0;
            int lNumOfAtt = 0;
            // scan terminal nodes from the end; the first non-terminal node ends the scan
            terminalScan:
            {
                // Only the trailing run of terminal nodes is scored; a terminal node placed before
                // a non-terminal one is not counted.
                for (int i = generator.getNodeCount() - 1; i >= 0; i--) {
                    DexiGenNode lNode = List.getItem__$mapped__(generator.fNodes, i);
                    if (!lNode.getIsTerminal()) {
                        break terminalScan;
                    }
                    Integer lNodeIdx = generator.fNodeToIndex.get(lNode);
                    int lVal = aAssignment[lNodeIdx != null ? lNodeIdx.intValue() : 0];
                    if (lVal >= 0) {
                        lNumOfAtt++;
                        final int[] lOrdVals = lNode.getCurrentValues();
                        int lOrder = lNode.getAttribute().getScale().getOrder();
                        // Unordered scale: the cost is the gap to the nearest current value, 0
                        // when the value is among them or there are none; current {1,4} and value
                        // 3 give 1.
                        if (lOrder == 0) {
                            int lDist = 0;
                            if ((lOrdVals == null ? 0 : lOrdVals.length) == 0) {
                                lDist = 0;
                            } else {
                                lDist = Integer.MAX_VALUE;
                                for (int k = 0; k < lOrdVals.length; k++) {
                                    final int lOrdV = lOrdVals[k];
                                    if (lOrdV == lVal) {
                                        lDist = 0;
                                        break;
                                    }
                                    int lDist2 = RemObjects.Elements.RTL.Math.Abs(lOrdV - lVal);
                                    if (lDist2 < lDist) {
                                        lDist = lDist2;
                                    }
                                }
                            }
                            lUp += lDist;
                            lDown += lDist;
                        } else {
                            int lMin = Values.MinValue(lOrdVals);
                            int lMax = Values.MaxValue(lOrdVals);
                            int lDistUp = 0;
                            int lDistDown = 0;
                            // Ordered scale: only movement in the search direction counts toward
                            // lUp; in this branch current {2,3} and value 5 give lDistUp 2 and a
                            // negative lDistDown that is dropped.
                            if ((lOrder == 1) != (generator.fDirection == 1)) {
                                lDistUp = lVal - lMax;
                                lDistDown = lMin - lVal;
                            } else {
                                lDistUp = lMin - lVal;
                                lDistDown = lVal - lMax;
                            }

                            if (lDistUp > 0) {
                                lUp += lDistUp;
                            }

                            if (lDistDown > 0) {
                                lDown += lDistDown;
                            }

                        }
                    }
                }

                // With no terminal node assigned the check passes only if the allowed distance is
                // itself Integer.MAX_VALUE.
                if (lNumOfAtt == 0) {
                    lUp = Integer.MAX_VALUE;
                }
            }

            // The branch continues only while the summed forward distance stays within the
            // generator's current limit.
            lAllowed = lUp <= generator.getCurrentDistanceInDir();
        }

        if (!lAllowed) {
            return;
        }

        DexiGenNode lNode = List.getItem__$mapped__(generator.fNodes, aIdx);
        final int lTarget = aAssignment[aIdx];
        // One working copy serves all rules; aAssignment stays untouched so the loop below can
        // restore from it.
        int[] lAssignment = Utils.CopyIntArray(aAssignment, 0, -1);
        for (final int[] lRule : lNode.getRules()[lTarget]) {
            boolean lSuccess = true;
            for (int i = 0; i < lRule.length; i++) {
                DexiGenNode lInp = ImmutableList.getItem__$mapped__(lNode.getInputs(), i);
                Integer lIdxValue = lInp != null ? generator.fNodeToIndex.get(lInp) : null;
                int lIdx = lIdxValue != null ? lIdxValue.intValue() : 0;
                {
                    boolean lMatched = true;
                    // A fixed rule value binds an unassigned slot if the input admits it, or must
                    // equal a slot already set; for example rule value 2 against slot value 1
                    // rejects the rule.
                    if (lRule[i] >= 0) {
                        if (lAssignment[lIdx] < 0) {
                            if (!lInp.IsAdmissible(lRule[i])) {
                                lMatched = false;
                            } else {
                                lAssignment[lIdx] = lRule[i];
                            }
                        } else if (lAssignment[lIdx] != lRule[i]) {
                            lMatched = false;
                        } else {
                            lAssignment[lIdx] = lRule[i];
                        }
                    } else {
                        lAssignment[lIdx] = lRule[i];
                    }

                    if (!lMatched) {
                        lSuccess = false;
                        break;
                    }
                }

            }

            // The next index is the next node in fNodes, whose slot may have just been bound by
            // this rule.
            if (lSuccess) {
                findTryNode(aIdx + 1, lAssignment);
            }

            // Slots of this rule's inputs are reset to the parent's values, also after a partial
            // match, so bindings from one rule never leak into the next.
            for (int i = 0; i < lRule.length; i++) {
                DexiGenNode lInp = ImmutableList.getItem__$mapped__(lNode.getInputs(), i);
                Integer lIdxValue = lInp != null ? generator.fNodeToIndex.get(lInp) : null;
                int lIdx = lIdxValue != null ? lIdxValue.intValue() : 0;
                lAssignment[lIdx] = aAssignment[lIdx];
            }

        }

    }

}
