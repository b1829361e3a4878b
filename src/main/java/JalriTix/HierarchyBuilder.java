/*
 * Turns an attribute tree into a graph of generator nodes. collectAttributes walks the tree and
 * fills fAttList and fLinkList, which must be assigned, like generator, before it runs. makeNodes
 * creates a node per plain attribute and wires it to its parent's node. includeLinks maps each
 * linked attribute onto its target's node and wires it to the link's parent. structure then adds
 * inputs from a node downward through generator.fAttToNode, which the earlier steps fill, so the
 * calls run in that order.
 */
package JalriTix;

import RemObjects.Elements.RTL.Dictionary;

final class HierarchyBuilder
{
    public DexiList<DexiAttribute> fAttList;

    public DexiList<DexiAttribute> fLinkList;

    public DexiGenerator generator;

    public HierarchyBuilder()
    {
    }

    /**
     * Walks the subtree depth first, sorting attributes with a link into fLinkList and all others
     * into fAttList.
     */
    void collectAttributes(DexiAttribute aAtt)
    {
        if (aAtt == null)
        {
            return;
        }
        // An attribute on a continuous scale is dropped along with its whole subtree, because this
        // return comes before the recursion.
        if (aAtt.getScale() != null && aAtt.getScale().getIsContinuous())
        {
            return;
        }
        if (aAtt.getLink() == null)
        {
            this.fAttList.Include(aAtt);
        }
        else
        {
            this.fLinkList.Include(aAtt);
        }
        // A pruned attribute is still collected, but none of its inputs are.
        if ((aAtt.getInpCount() > 0) && !this.generator.IsPruned(aAtt))
        {
            int i = 0;
            for (int lastIndex = aAtt.getInpCount() - 1; i <= lastIndex; i++)
            {
                this.collectAttributes(aAtt.getInputs(i));
            }
        }
    }

    void makeNodes()
    {
        {
            Iterable<DexiAttribute> attList = this.fAttList;
            if (attList != null)
            {
                for (DexiAttribute lAtt : attList)
                {
                    generator.NewNode(lAtt);
                }
            }
        }
        {
            // Walks every node in generator.fNodes, not only the ones created above.
            Iterable<DexiGenNode> nodes = generator.fNodes;
            if (nodes != null)
            {
                for (DexiGenNode lNode : nodes)
                {
                    DexiAttribute parentKey = lNode.getAttribute().getParent();
                    // The root has no parent, so the lookup is skipped. A parent that got no node,
                    // such as a continuous one, also gives null.
                    DexiGenNode parentNode = parentKey == null ? null : generator.fAttToNode.get(parentKey);
                    lNode.AddOutput(parentNode);
                }
            }
        }
    }

    void includeLinks()
    {
        {
            Iterable<DexiAttribute> linkList = this.fLinkList;
            if (linkList != null)
            {
                for (DexiAttribute lLink : linkList)
                {
                    DexiAttribute lAtt = lLink.getLink();
                    // A link target that was never collected, for example one below a pruned
                    // attribute, has no node yet and gets one here.
                    DexiGenNode lNode = lAtt == null ? null : generator.fAttToNode.get(lAtt);
                    if (lNode == null)
                    {
                        generator.NewNode(lAtt);
                        lNode = lAtt == null ? null : generator.fAttToNode.get(lAtt);
                    }
                    lNode.AddLink(lLink);
                    if (lNode == null)
                    {
                        if (generator.fAttToNode.containsKey(lLink))
                        {
                            Dictionary.Remove__$mapped__(generator.fAttToNode, lLink);
                        }
                    }
                    else
                    {
                        // The link attribute is mapped to its target's node, so later lookups of
                        // the link, including those in structure, land on the shared node.
                        generator.fAttToNode.put(lLink,lNode);
                    }
                    DexiAttribute parentKey = lLink.getParent();
                    DexiGenNode parentNode = parentKey == null ? null : generator.fAttToNode.get(parentKey);
                    // The shared node gets one output per link parent, so a single node can feed
                    // several parents.
                    lNode.AddOutput(parentNode);
                }
            }
        }
    }

    void structure(DexiGenNode aNode)
    {
        if (aNode == null)
        {
            return;
        }
        // Leaf attributes have no inputs to add.
        if (aNode.getAttribute().getInpCount() == 0)
        {
            return;
        }
        // A node with any pruned attribute gets no inputs
        {
            Iterable<DexiAttribute> attributes = aNode.getAttributes();
            if (attributes != null)
            {
                for (DexiAttribute lAtt : attributes)
                {
                    if (generator.IsPruned(lAtt))
                    {
                        return;
                    }
                }
            }
        }
        int i1 = 0;
        // Inputs are read from the node's main attribute. Children without a node, such as
        // continuous ones, are skipped. A node reached through several parents is walked again
        // each time.
        for (int lastIndex = aNode.getAttribute().getInpCount() - 1; i1 <= lastIndex; i1++)
        {
            DexiAttribute childKey = aNode.getAttribute().getInputs(i1);
            DexiGenNode lNode = childKey == null ? null : generator.fAttToNode.get(childKey);
            if (lNode != null)
            {
                aNode.AddInput(lNode);
                this.structure(lNode);
            }
        }
    }


}
