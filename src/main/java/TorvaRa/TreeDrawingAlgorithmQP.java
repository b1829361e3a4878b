package TorvaRa;

import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

import org.ojalgo.matrix.store.R064Store;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.convex.ConvexSolver;

/**
 * Places the nodes of a tree by quadratic programming: each node as close as it can be to its
 * parent, nodes on one level at least their extents plus the node separation apart, leaves of
 * one parent exactly that far apart. The drawing's left edge ends at 0.
 */
public class TreeDrawingAlgorithmQP {
    TreeDrawNode fRoot;
    double fNodeSeparation;

    public TreeDrawingAlgorithmQP(TreeDrawNode aRoot, double aNodeSeparation) {
        fRoot = aRoot;
        fNodeSeparation = aNodeSeparation;
    }

    public TreeDrawNode getRoot() {
        return fRoot;
    }

    public double getNodeSeparation() {
        return fNodeSeparation;
    }

    /** True when aNode and its right neighbour are leaves of the same parent. */
    static boolean AsEquality(TreeDrawNode aNode) {
        TreeDrawNode right = aNode.getRightNode();
        return right != null && aNode.getFirstChild() == null && right.getFirstChild() == null
            && aNode.getParent() == right.getParent();
    }

    /** Links each node to the next node on its level, across parents; the last one to none. */
    void LinkRightNodes() {
        ArrayList<TreeDrawNode> level = new ArrayList<TreeDrawNode>();
        level.add(fRoot);
        while (!level.isEmpty()) {
            ArrayList<TreeDrawNode> next = new ArrayList<TreeDrawNode>();
            for (int i = 0; i < level.size(); i++) {
                TreeDrawNode node = level.get(i);
                node.setRightNode(i + 1 < level.size() ? level.get(i + 1) : null);
                TreeDrawNode c = node.getFirstChild();
                while (c != null) {
                    next.add(c);
                    c = c.getNextChild();
                }
            }
            level = next;
        }
    }

    /**
     * Sets every node's x position. The root stays out of the program, fixed at 0, and is then
     * moved, with the whole tree, so that the drawing's left bound is 0.
     */
    public void PlaceQP() throws EQPError {
        TreeDrawingProblemQP qp = new TreeDrawingProblemQP();
        qp.algorithm = this;
        LinkRightNodes();
        fRoot.setIdx(-1);
        TreeDrawNode c = fRoot.getFirstChild();
        while (c != null) {
            qp.GetDim(c);
            c = c.getNextChild();
        }
        qp.G = new double[qp.n][qp.n];
        qp.CE = new double[qp.n][qp.me];
        qp.ce0 = new double[qp.me];
        qp.CI = new double[qp.n][qp.mi];
        qp.ci0 = new double[qp.mi];
        qp.me = 0;
        qp.mi = 0;
        qp.Formulate(fRoot);
        qp.x = new double[qp.n];
        if (qp.n > 0) {
            // min 1/2 x'Gx with CE'x + ce0 = 0 and CI'x + ci0 >= 0, as AE x = BE and AI x <= BI
            R064Store lQ = R064Store.FACTORY.make(qp.n, qp.n);
            R064Store lC = R064Store.FACTORY.make(qp.n, 1);
            R064Store lAE = R064Store.FACTORY.make(qp.me, qp.n);
            R064Store lBE = R064Store.FACTORY.make(qp.me, 1);
            R064Store lAI = R064Store.FACTORY.make(qp.mi, qp.n);
            R064Store lBI = R064Store.FACTORY.make(qp.mi, 1);
            for (int i = 0; i < qp.n; i++) {
                for (int j = 0; j < qp.n; j++)
                    lQ.set(i, j, qp.G[i][j]);
                for (int j = 0; j < qp.me; j++)
                    lAE.set(j, i, qp.CE[i][j]);
                for (int j = 0; j < qp.mi; j++)
                    lAI.set(j, i, -qp.CI[i][j]);
            }
            for (int j = 0; j < qp.me; j++)
                lBE.set(j, 0, -qp.ce0[j]);
            for (int j = 0; j < qp.mi; j++)
                lBI.set(j, 0, qp.ci0[j]);
            Optimisation.Result lResult = ConvexSolver.newBuilder().objective(lQ, lC).equalities(lAE, lBE)
                .inequalities(lAI, lBI).build().solve();
            if (!lResult.getState().isOptimal())
                throw new EQPError("Tree layout: no optimum found (" + lResult.getState() + ")");
            for (int i = 0; i < qp.n; i++)
                qp.x[i] = lResult.doubleValue(i);
        }
        VarParameter<Double> lBound = new VarParameter<Double>(Double.POSITIVE_INFINITY);
        VarParameter<Double> rBound = new VarParameter<Double>(Double.NEGATIVE_INFINITY);
        qp.GetBounds(fRoot, lBound, rBound);
        fRoot.setXPos(-lBound.Value);
        qp.SetPos(fRoot);
    }
}
