/*
 * Sets up and reads back a quadratic program that places tree nodes horizontally. GetDim walks the
 * tree in pre-order, giving each node the next variable index in n and counting one equality (me)
 * or inequality (mi) constraint for each node that has a right neighbour. Formulate then fills G,
 * CE, ce0, CI and ci0, using me and mi as running column indices, so they must be back at the
 * first column before it runs. Once x holds a solution, GetBounds measures the drawing's width and
 * SetPos writes the final positions.
 */
package TorvaRa;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

final class TreeDrawingProblemQP {

   public int n;

   public int me;

   public int mi;

   public double[][] G;

   public double[][] CE;

   public double[] ce0;

   public TreeDrawingAlgorithmQP algorithm;

   public double[][] CI;

   public double[] ci0;

   public double[] x;

   public  TreeDrawingProblemQP() {
      super();
   }

   /**
    * Children are visited after their parent, so a parent always has a lower index than its
    * children.
    */
   void GetDim(TreeDrawNode aNode) {
      aNode.setIdx(n);

      this.n++;

      if (aNode.getRightNode() != null)
         if (TreeDrawingAlgorithmQP.AsEquality(aNode))
            this.me++;
         else
            this.mi++;

      TreeDrawNode c = aNode.getFirstChild();
      while (c != null)
      {
         GetDim(c);
         c = c.getNextChild();
      }
   }

   void Formulate(TreeDrawNode aNode) {
      if (aNode.getIdx() >= 0)
      {
         // The diagonal grows with the node's count: a count of 2 gives 2*(1+2) = 6. The parent
         // coupling is written in both cells, which keeps G symmetric.
         this.G[aNode.getIdx()][aNode.getIdx()] = (2 * (1 + aNode.getCount()));
         // A parent without a variable index (idx < 0) gets no coupling term.
         if (aNode.getParent() != null && aNode.getParent().getIdx() >= 0)
         {
            this.G[aNode.getIdx()][aNode.getParent().getIdx()] = -2;
            this.G[aNode.getParent().getIdx()][aNode.getIdx()] = -2;
         }
      }

      // separation constraint between a node and its right neighbour
      if (aNode.getRightNode() != null)
         if (TreeDrawingAlgorithmQP.AsEquality(aNode))
         {
            this.CE[aNode.getIdx()][this.me]          = -1;
            this.CE[aNode.getRightNode().getIdx()][this.me] = 1;
            // With after 10, separation 5 and the neighbour's before 8, this column reads x[right]
            // - x[left] with the constant -23. The equality branch and the inequality branch build
            // the same expression.
            this.ce0[this.me]                         = -(aNode.getAfter() + this.algorithm.getNodeSeparation() + aNode.getRightNode().getBefore());
            this.me++;
         }
         else
         {
            this.CI[aNode.getIdx()][this.mi]          = -1;
            this.CI[aNode.getRightNode().getIdx()][this.mi] = 1;
            this.ci0[this.mi]                         = -(aNode.getAfter() + this.algorithm.getNodeSeparation() + aNode.getRightNode().getBefore());
            this.mi++;
         }

      TreeDrawNode c = aNode.getFirstChild();
      while (c != null)
      {
         Formulate(c);
         c = c.getNextChild();
      }
   }

   void GetBounds(TreeDrawNode aNode, @ValueTypeParameter VarParameter<Double> LBound, @ValueTypeParameter VarParameter<Double> RBound) {
      // A node without a variable is measured as if it sat at 0. LBound and RBound only ever
      // shrink or grow by min and max, so the caller must seed them.
      double xx = 0.0;
      if (aNode.getIdx() >= 0)
         xx = this.x[aNode.getIdx()];

      double leftEdge = xx - aNode.getBefore();
      LBound.Value = Math.min(LBound.Value, leftEdge);
      double rightEdge = xx + aNode.getAfter();
      RBound.Value = Math.max(RBound.Value, rightEdge);

      TreeDrawNode c = aNode.getFirstChild();
      while (c != null)
      {
         GetBounds(c, LBound, RBound);
         c = c.getNextChild();
      }
   }

   void SetPos(TreeDrawNode aNode) {
      if (aNode.getIdx() >= 0)
         aNode.setXPos(this.x[aNode.getIdx()] + this.algorithm.getRoot().getXPos());

      TreeDrawNode c = aNode.getFirstChild();
      while (c != null)
      {
         SetPos(c);
         c = c.getNextChild();
      }
   }
}
