/*
 * Orders generator nodes into fSequence, which must be assigned before either method runs.
 * addAggregates adds nodes that have inputs from the top down, and it places a node only after all
 * of its outputs are already in the list. addTerminals descends through non-terminal nodes and
 * appends terminal ones. Repeats are blocked with contains, a linear scan of the list.
 */
package JalriTix;

import java.util.ArrayList;

final class SequenceBuilder
{
    public ArrayList<DexiGenNode> fSequence;

    public SequenceBuilder()
    {
    }

    void addAggregates(DexiGenNode aNode)
    {
        if (aNode == null)
        {
            return;
        }
        // Nodes without inputs are never added here.
        if (aNode.getInpCount() == 0)
        {
            return;
        }
        // Add the node only once all of its outputs are already in the sequence
        {
            Iterable<DexiGenNode> outputs = aNode.getOutputs();
            if (outputs != null)
            {
                for (DexiGenNode lParent : outputs)
                {
                    // A node shared by parents A and B is skipped when it is reached from A while
                    // B is still missing. It is added later, when B's recursion reaches it.
                    if (!this.fSequence.contains(lParent))
                    {
                        return;
                    }
                }
            }
        }
        // A node whose parents are all placed can be reached once per parent, and this check keeps
        // it to one entry.
        if (!this.fSequence.contains(aNode))
        {
            this.fSequence.add(aNode);
            {
                Iterable<DexiGenNode> inputs = aNode.getInputs();
                if (inputs != null)
                {
                    for (DexiGenNode lChild : inputs)
                    {
                        this.addAggregates(lChild);
                    }
                }
            }
        }
    }

    void addTerminals(DexiGenNode aNode)
    {
        if (aNode == null)
        {
            return;
        }
        // Terminal nodes are appended without being descended into. Non-terminal nodes are only
        // passed through and are never added here.
        if (aNode.getIsTerminal())
        {
            if (!this.fSequence.contains(aNode))
            {
                this.fSequence.add(aNode);
            }
        }
        else
        {
            {
                Iterable<DexiGenNode> inputs = aNode.getInputs();
                if (inputs != null)
                {
                    for (DexiGenNode lChild1 : inputs)
                    {
                        this.addTerminals(lChild1);
                    }
                }
            }
        }
    }


}
