/*
 * Writes an indented outline of a node tree into sb, which must be set beforehand, with two spaces
 * per depth level, each node's name and, when it has more than one attribute, that count minus
 * one.
 */
package JalriTix;

import RemObjects.Elements.RTL.Environment;

final class StructureStringifier {
    public StringBuilder sb;

    public StructureStringifier() {}

    void toStringRecursive(final DexiGenNode aNode, final int aLevel) {
        sb.append(RemObjects.Elements.RTL.String.$New(' ', 2 * aLevel));
        final String lName = aNode.getAttribute().getName();
        if (lName != null) {
            sb.append(lName);
        } //if
        if (aNode.getAttCount() > 1) {
            sb.append(String.format(" <- %d", aNode.getAttCount() - 1));
        } //if

        sb.append(Environment.getLineBreak());
        for (final DexiGenNode lNode : aNode.getInputs()) {
            toStringRecursive(lNode, aLevel + 1);
        }

    }

}
