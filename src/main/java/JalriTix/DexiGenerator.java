/*
 * Searches a hierarchy of discrete attributes, topped by a goal attribute with tabular aggregation
 * functions, for value assignments that move an alternative's evaluation toward chosen goal
 * values. The constructor builds nodes from the goal, checks every node's scale and function, and
 * reorders the nodes into a sequence: aggregates are added before terminals, and the code treats
 * index 0 as the root. A caller sets an alternative, and optionally admissible values, constants
 * and a step limit. It then calls Improve, Degrade or FindTargets to collect the closest
 * assignments, or the One variants to check step-bounded candidates. Both paths first copy the
 * alternative's values into the nodes and compute each node's admissible set. Results are int
 * arrays indexed by sequence position, with -1 for unassigned, and are turned into named
 * alternatives; targets, direction and best distances are shared state reset per call.
 */
package JalriTix;

import java.util.ArrayList;
import java.util.HashMap;

public class DexiGenerator { 
  
  DexiAttribute fGoal;                //root/top attribute of the hierarchy
  /**
   * Attributes for which IsPruned reports true.
   */
  DexiList<DexiAttribute> fPrune;
  DexiList<DexiAttribute> fConstants;     //attributes with constant alternatives' values (not searched)
  /**
   * Replaced by MakeSequence with the sequenced order, so after construction positions here match
   * assignment indexes.
   */
  ArrayList<DexiGenNode> fNodes;               //nodes of the generator
  HashMap<DexiAttribute, DexiGenNode> fAttToNode;                     //map attributes to nodes
  /**
   * Filled by MakeSequence from fNodes itself, so each node maps to its own position; DoEmit uses
   * it to read assignment slots.
   */
  HashMap<DexiGenNode, Integer> fNodeToIndex;                      //map nodes to their index in sequence
  DexiAlternative fAlternative;               //alternative used as a starting point for the search
  /**
   * 0, the constructor's value, means no step limit, and SetupAdmissible then falls back to
   * direction-based sets.
   */
  int fMaxSteps;                          //max steps of change of terminal values (when > 0)
  /**
   * Set through SetAdmissible; for non-root nodes an entry here takes precedence over every
   * computed admissible set.
   */
  HashMap<DexiAttribute, int[]> fAdmissible;                         //map attributes to admissible values
  /**
   * Improve and ImproveOne pass 0, Degrade and DegradeOne pass 1; SetupAdmissible, ExtendEval and
   * DoEmit read it.
   */
  int fDirection;                         //0=better, 1=worse than the starting alternative
  int[] fTargets;                          //desired values of the goal attribute (for search)
  boolean fUnidirectional=true;                 //is search unidirectional
  boolean fChangeUnordered=true;                //can unordered attributes change during the search
  long fEmitCount;                         //number of emitted assignments
  /**
   * SetupFinding resets this to Integer.MAX_VALUE, so the first emitted assignment with any
   * assigned terminal becomes the best.
   */
  int fCurrentDistanceInDir;                  //the currently closest distance in 'direction'
  int fCurrentDistanceOpDir;                  //the currently closest distance in 'inverse direction'
  /**
   * Cleared by SetupFinding; in the shown code it is otherwise only read through getTerminated.
   */
  boolean fTerminated;
  OnEmitCheckMethod fOnEmitCheck;                 //event on emit check
  OnEmitMethod fOnEmit;                      //event on emit assignment
  OnCanContinueMethod fOnCanContinue;               //event when can continue
  
  /**
   * Returns a new list each call, in current node order, holding each node's primary attribute.
   */
  public DexiList<DexiAttribute> getAttributes(){ 
	  DexiList<DexiAttribute> Result = null;
	    Result=new DexiList<DexiAttribute>();
	    if (fNodes!=null) 
	      for (DexiGenNode lNode : fNodes) {
	        Result.add(lNode.getAttribute());
	      }           
	    return Result;
  }
  
  /**
   * Positions 1 onward of each node's attribute list are the linked attributes that share the
   * node's value, as the Evaluator below assigns them.
   */
  public DexiList<DexiAttribute> getLinked(){ 
	    DexiList<DexiAttribute> Result = null;
	    Result=new DexiList<DexiAttribute>();
	    if (fNodes!=null) 
	      for (DexiGenNode lNode : fNodes) {
	        for (int I=1, stop=lNode.getAttCount() - 1; I<=stop; I++) Result.Include(lNode.getAttributes().get(I));
	      }             
	    return Result;
  }
  
  public DexiList<DexiAttribute> getTerminals(){ 
    DexiList<DexiAttribute> Result = null;
    Result=new DexiList<DexiAttribute>();
    if (fNodes!=null) 
      for (DexiGenNode lNode : fNodes) {
        if (lNode.getIsTerminal()) Result.add(lNode.getAttribute());
      }           
    return Result;
  }
  
  /**
   * Registers the node in both the node list and the attribute-to-node map so later steps can find
   * a node by its attribute.
   */
  DexiGenNode NewNode(DexiAttribute aAttribute) {
      DexiGenNode Result = null;
      Result = new DexiGenNode(aAttribute);
      fNodes.add(Result);
      if (Result==null) {
    	  if (fAttToNode.containsKey(aAttribute)) fAttToNode.remove(aAttribute);
      } else {
  	    fAttToNode.put(aAttribute, Result);
      }
      return Result;
   }
   
   /**
    * The steps must run in this order: attributes are collected from the goal, nodes are made for
    * them, links are attached, and only then is the structure wired from the root. Here getRoot is
    * the first node created, because sequencing has not run yet.
    */
   void MakeHierarchy() {
       
      HierarchyBuilder hierarchy = new HierarchyBuilder();
      hierarchy.generator = this;
      hierarchy.fAttList=new DexiList<DexiAttribute>();
      hierarchy.fLinkList=new DexiList<DexiAttribute>();
      hierarchy.collectAttributes(fGoal);
      hierarchy.makeNodes();
      hierarchy.includeLinks();
      hierarchy.structure(this.getRoot());
      
  }
  
   
   /**
    * Gathers every offending node before throwing, so the message reports a count rather than
    * stopping at the first. Scale problems are reported ahead of function problems when both
    * exist.
    */
   void CheckHierarchy() {
		    ArrayList<DexiGenNode> lNilScales=new ArrayList<DexiGenNode>();
		    ArrayList<DexiGenNode> lNilFuncts=new ArrayList<DexiGenNode>();
		        
		    if (fNodes!=null) 
		      for (DexiGenNode lNode : fNodes) {
		        if (lNode.getAttribute().getScale()==null || lNode.getAttribute().getScale().getIsContinuous()) lNilScales.add(lNode);
		        // Any node with inputs must aggregate through a tabular function, because search
		        // and evaluation both rely on one.
		        if (lNode.getInpCount() > 0 && !(lNode.getAttribute().getFunct() instanceof DexiTabularFunction)) lNilFuncts.add(lNode);
		      }            
		        
		    if (lNilScales.size() > 0) throw sneakyThrow(new EDexiGeneratorError(RemObjects.Elements.RTL.String.Format("Attribute hierarchy contains {0} attribute(s) with undefined or inappropriate scales", new Object[]{lNilScales.size()})));
		    if (lNilFuncts.size() > 0) throw sneakyThrow(new EDexiGeneratorError(RemObjects.Elements.RTL.String.Format("Attribute hierarchy contains {0} attribute(s) with undefined or inappropriate functions", new Object[]{lNilFuncts.size()})));
  }
   
   void MakeSequence() {
	   
      SequenceBuilder sequencer = new SequenceBuilder();
      sequencer.fSequence=new ArrayList<DexiGenNode>();
      sequencer.addAggregates(this.getRoot());
      sequencer.addTerminals(this.getRoot());
      // Equal counts confirm that walking from the root placed as many nodes as were created;
      // otherwise indexes in assignments would not match nodes.
      if (fNodes.size() != sequencer.fSequence.size()) throw sneakyThrow(new EDexiGeneratorError(String.format("DexiGenerator.MakeSequence Internal Error: Incompatible counts: nodes %d vs sequence %d", fNodes.size(), sequencer.fSequence.size())));
      fNodes=sequencer.fSequence;
      fNodeToIndex=new HashMap<DexiGenNode, Integer>();
      // Rebuilt after the reorder so that indexes refer to sequence positions, not creation order.
      for (int ind = 0, last = getNodeCount() - 1; ind<=last; ind++) fNodeToIndex.put(fNodes.get(ind), ind);
      
   }
   
   /**
    * The list and map must exist before MakeHierarchy fills them, and the check runs before
    * sequencing so that invalid hierarchies fail with a descriptive error.
    */
   void SetupGenerator() {
       fNodes=new ArrayList<DexiGenNode>();
       fAttToNode=new HashMap<DexiAttribute, DexiGenNode>();
       this.MakeHierarchy();
       this.CheckHierarchy();
       this.MakeSequence();
   }
   
   /**
    * Copies the alternative's values into each node as its current values; an undefined or empty
    * value becomes the attribute's full set. Sorting runs in a separate second loop so that every
    * input already has current values when a node reads them.
    */
   void SetupAlternative(boolean aSort) {
       DexiValue lVal; int[] lValSet;
       if (fNodes != null) 
         for (DexiGenNode lNode : fNodes) {
           lVal=fAlternative.getValue(lNode.getAttribute());
           lValSet=DexiValue.MetaClass.Instance.ValueIsUndefined(lVal) ? TorvaRa.Values.EmptySet() : lVal.getAsIntSet();
           lNode.setCurrentValues((lValSet!=null?lValSet.length:0) == 0 ? lNode.getAttribute().FullSet() : lValSet);
         }             
       if (aSort && fNodes != null) 
         for (DexiGenNode lNode : fNodes) {
           if (!(lNode.getInpCount() > 0 && lNode.getAttribute().getFunct() instanceof DexiTabularFunction)) continue;
           int[] lArgs = TorvaRa.Utils.NewIntArray(lNode.getInpCount(), 0);
           // Uses the integer midpoint of each input's current range as the sort argument; for
           // example, current {1,2,4} gives (1+4)/2 = 2.
           for (int I=0, last=lNode.getInpCount() - 1; I<=last; I++) lArgs[I]=(TorvaRa.Values.MinValue(lNode.getInputs().get(I).getCurrentValues()) + TorvaRa.Values.MaxValue(lNode.getInputs().get(I).getCurrentValues())) / 2;
           lNode.SortRules(lArgs);
         }             
   }
   
   /**
    * Decides each node's admissible values. The root gets the targets, and an explicit fAdmissible
    * entry wins for any other node. Terminals otherwise follow the rules below, and aggregates
    * without an entry stay null. An undefined current value becomes an empty set: ExtendEval then
    * yields null, while AllBetterValues and AllWorseValues yield the full scale.
    */
   void SetupAdmissible() {
       DexiAttribute lAtt; DexiValue lVal; int[] lCurVal;
       if (fNodes != null) 
         for (DexiGenNode lNode : fNodes) {
           if (lNode.getIsRoot()) lNode.setAdmissible(fTargets);
           else {
             lNode.setAdmissible(null);
             lAtt=lNode.getAttribute();
             if (fAdmissible!=null && fAdmissible.containsKey(lAtt)) lNode.setAdmissible(lAtt==null?null:fAdmissible.get(lAtt));
             else {
               if (lNode.getIsTerminal()) {
                 lVal=fAlternative.getValue(lAtt);
                 lCurVal=DexiValue.MetaClass.Instance.ValueIsUndefined(lVal)?TorvaRa.Values.EmptySet():lVal.getAsIntSet();
                 // Constants, and unordered attributes when unordered change is off, are pinned to
                 // their current values.
                 if (fConstants!=null && fConstants.contains(lAtt)) lNode.setAdmissible(lCurVal);
                 else if (lAtt.getScale().getOrder()==0 & !this.getChangeUnordered()) lNode.setAdmissible(lCurVal);
                 else if (this.getMaxSteps() > 0) {
                   // Example: ascending scale of 5 values, current {2}, 1 step, direction 0: the
                   // one-way form gives {2,3}, while the two-way form below gives {1,2,3}.
                   if (this.getUnidirectional()) lNode.setAdmissible(ExtendEval(lAtt, lCurVal, this.getMaxSteps(), fDirection, true));
                   else lNode.setAdmissible(ExtendEval(lAtt, lCurVal, this.getMaxSteps(), true));
                 } else if (this.getUnidirectional()) {
                   // Without a step limit, unidirectional search allows every value from the
                   // current one onward in the search direction. In the remaining case the
                   // admissible set stays null.
                   if (0==fDirection) lNode.setAdmissible(AllBetterValues(lAtt, lCurVal));
                   else lNode.setAdmissible(AllWorseValues(lAtt, lCurVal));
                 }
               }
             }
           }            
         }             
   }
   
   /**
    * Prepares a full search. Rules are sorted, the best distances are reset so that DoEmit starts
    * fresh, and the terminated flag is cleared.
    */
   void SetupFinding() {
       this.SetupAlternative(true);
       this.SetupAdmissible();
       fCurrentDistanceInDir=Integer.MAX_VALUE;
       fCurrentDistanceOpDir=0;
       fTerminated=false;
   }
   
   /**
    * Unlike SetupFinding, this leaves rules unsorted and does not reset the distances.
    */
   void SetupOne() {
       this.SetupAlternative(false);
       this.SetupAdmissible();
   }
   
   /**
    * Builds an unnamed candidate holding only terminal values; undefined terminals get their whole
    * scale as an int set.
    */
   DexiAlternative NewAlternative() {
       DexiAlternative Result = null; DexiValue lValue=null; DexiValue lAddValue;
       Result=new DexiAlternative("", "");
       if (fNodes != null) 
         for (DexiGenNode lNode : fNodes) {
           if (lNode.getIsTerminal()) {
             lValue=fAlternative.getValue(lNode.getAttribute());
             lAddValue=DexiValue.MetaClass.Instance.ValueIsDefined(lValue) ? lValue : new DexiIntSet(lNode.getAttribute().FullSet());
             Result.setValue(lNode.getAttribute(), lAddValue);
           }
         }             
       return Result;
   }
   
   void ValidateAlternative() {
       if (fAlternative==null) throw sneakyThrow(new EDexiGeneratorError("No alternative defined"));
   }
   
   /**
    * The goal must have a defined value, because Improve and Degrade derive their targets from it.
    */
   void ValidateGenerator() throws Throwable {
       this.ValidateAlternative();
       if (!DexiValue.MetaClass.Instance.ValueIsDefined(fAlternative.getValue(fGoal))) throw new EDexiGeneratorError("The current alternative has undefined value(s) of the goal attribute");
   }
   
   // assigns aValue at aIndex unless it differs from an existing assignment or is not admissible;
   // negative values (unassigned) are always accepted
   boolean AssignValue(DexiGenNode aNode, int[] aAssignment, int aIndex, int aValue) {
       if (aValue >= 0) {
         if (aAssignment[aIndex] < 0) {
           if (!aNode.IsAdmissible(aValue)) return false;
         } else if (aAssignment[aIndex] != aValue) return false;
       }
       aAssignment[aIndex] = aValue;
       return true;
   }
   
   /**
    * Runs one search per target value: the target is placed in the root slot 0, the search starts
    * at index 0, and the slot is reset to -1 so the next target starts from a clean assignment.
    * Returns null when there are no nodes.
    */
   ArrayList<int[]> Find() {
	   
       ArrayList<int[]> Result = null;
       TryNodeFinder searcher = new TryNodeFinder();
       searcher.generator = this;
       fEmitCount = 0L;
       if (getNodeCount() <= 0) return null;
       searcher.fFound = new ArrayList<int[]>();
       int[] lAssignment = TorvaRa.Utils.NewIntArray(getNodeCount(), -1);
       if (fTargets != null)
         for (int lTarget : fTargets) {
           if (AssignValue(fNodes.get(0), lAssignment, 0, lTarget)) {
             searcher.findTryNode(0, lAssignment);
             lAssignment[0] = -1;
           }
         }
       Result = searcher.fFound;
       return Result;
   }
   
   /**
    * Checks the unchanged candidate first, then each terminal node in turn, with aSteps handed to
    * the checker.
    */
   DexiAlternatives One(int aSteps) {
	   
       DexiAlternatives Result = null;
       AlternativeChecker finder = new AlternativeChecker();
       finder.generator = this;
       finder.fSteps = aSteps;
       fEmitCount = 0L;
       if (getNodeCount() <= 0) return null;
       finder.fFound = new DexiAlternatives();
       finder.fCandidate = NewAlternative();
       finder.checkAlternative();
       if (fNodes != null)
         for (DexiGenNode lNode : fNodes) {
           if (lNode.getIsTerminal()) finder.checkNode(lNode);
         }
       Result = finder.fFound;
       return Result;
   }
   
   /**
    * Names each result after the current alternative with a 1-based suffix, so "A" yields "A<1>",
    * "A<2>" and so on. Each node's primary attribute gets its slot value as a single value, and -1
    * slots are stored as they are.
    */
   DexiAlternatives AssignmentsToAlternatives(ArrayList<int[]> aList) {
       DexiAlternatives Result = null;
       Result = new DexiAlternatives();
       if (aList != null) {
         int position = 0;
         for (int[] lAssignment : aList) {
           if (fNodes.size() != (lAssignment!=null?lAssignment.length:0)) throw sneakyThrow(new EDexiGeneratorError(String.format("DexiGenerator.AssignmentsToAlternatives Internal Error: Incompatible counts: nodes %d vs assignment %d", fNodes.size(), lAssignment!=null?lAssignment.length:0)));
           DexiAlternative lAlternative = new DexiAlternative(String.format("%s<%d>", fAlternative.getName(), position + 1), fAlternative.getDescription());
           for (int N=0, last=fNodes.size() - 1; N<=last; N++) lAlternative.setValue(fNodes.get(N).getAttribute(), new DexiIntSingle(lAssignment[N]));
           Result.AddAlternative(lAlternative);
           position++;
         }
       }
       return Result;
   }
      
   	/**
   	 * Stricter than ValidateAttribute: it requires a tabular function on every attribute, not only
   	 * on aggregates.
   	 */
   	public static boolean ValidAttribute(DexiAttribute aAttribute) {
   	    boolean Result = false;
   	   Result=aAttribute!=null && aAttribute.getLink()==null && aAttribute.getScale()!=null && !aAttribute.getScale().getIsContinuous() && aAttribute.getFunct() instanceof DexiTabularFunction;
   	   return Result;
   	}
   
   	/**
   	 * The checks run in order and the first that fails throws, so a null attribute never reaches
   	 * the later getters.
   	 */
   	public static void ValidateAttribute(DexiAttribute aAttribute) {
  		{
	  		if (aAttribute==null) throw sneakyThrow(new EDexiGeneratorError("Attempted to add a NULL attribute"));
	    	else if (aAttribute.getLink()!=null) throw sneakyThrow(new EDexiGeneratorError(RemObjects.Elements.RTL.String.Format("Attempted to add a linked attribute: \"{0}\"", new Object[]{aAttribute.getName()})));
	    	else if (aAttribute.getScale()==null || aAttribute.getScale().getIsContinuous()) throw sneakyThrow(new EDexiGeneratorError(RemObjects.Elements.RTL.String.Format("Attempted to add an attribute with an inappropriate scale: \"{0}\"", new Object[]{aAttribute.getName()})));
	    	else if (aAttribute.getIsAggregate() && !((aAttribute==null?null:aAttribute.getFunct()) instanceof DexiTabularFunction)) throw sneakyThrow(new EDexiGeneratorError(RemObjects.Elements.RTL.String.Format("Attempted to add an attribute with an inappropriate function: \"{0}\"", new Object[]{aAttribute.getName()})));
  		}
  	}
   
   	/**
   	 * Targets lie strictly above the current maximum. Example: a scale of 5 values, current {1,2}
   	 * and 1 level give low 3 and high min(4,4) = 4, so {3,4}. Levels of 0 or less run to the top,
   	 * a maximum already at the top gives null, and empty input gives the full set.
   	 */
   	public static int[] IncreasingTargets(DexiAttribute aAttribute, int[] aValues, int aLevels) {
   	    int[] Result = null;
   	    ValidateAttribute(aAttribute);
   	    if ((aValues!=null?aValues.length:0) == 0) return aAttribute.FullSet();
   	    int lLow = TorvaRa.Values.MaxValue(aValues) + 1;
   	    if (lLow >= aAttribute.getScale().getCount()) return null;
   	    int lHigh;
   	    if (aLevels <= 0) lHigh=aAttribute.getScale().getCount() - 1;
   	    else lHigh=Math.min(lLow + aLevels, aAttribute.getScale().getCount() - 1);
   	    Result=TorvaRa.Values.IntSet(lLow, lHigh);
   	    return Result;
   	}
   
   	/**
   	 * Mirror of IncreasingTargets below the current minimum. Example: current {2,3}, 1 level gives
   	 * high 1 and low max(0,0) = 0, so {0,1}; a minimum of 0 gives null.
   	 */
   	public static int[] DecreasingTargets(DexiAttribute aAttribute, int[] aValues, int aLevels) {
   	    int[] Result = null;
   	    ValidateAttribute(aAttribute);
   	    if ((aValues!=null?aValues.length:0) == 0) return aAttribute.FullSet();
   	    int lLow;
   	    int lHigh = TorvaRa.Values.MinValue(aValues) - 1;
   	    if (lHigh < 0) return null;
   	    if (aLevels <= 0) lLow=0;
   	    else lLow=Math.max(lHigh - aLevels, 0);
   	    Result=TorvaRa.Values.IntSet(lLow, lHigh);
   	    return Result;
   	}
   
   	// scale order 1: higher values are better; scale order 2: lower values are better
   	public static int[] BetterTargets(DexiAttribute aAttribute, int[] aValues, int aLevels) {
   	    int[] Result = null;
   	    Result=aAttribute.getScale().getOrder()==1 ? IncreasingTargets(aAttribute, aValues, aLevels) :aAttribute.getScale().getOrder()==2 ? DecreasingTargets(aAttribute, aValues, aLevels) :null;
   	    return Result;
   	}
   
   	public static int[] WorseTargets(DexiAttribute aAttribute, int[] aValues, int aLevels) {
   	    int[] Result = null;
   	    Result=aAttribute.getScale().getOrder()==1 ? DecreasingTargets(aAttribute, aValues, aLevels) :aAttribute.getScale().getOrder()==2 ? IncreasingTargets(aAttribute, aValues, aLevels) :null;
   	    return Result;
   	}
   
   	/**
   	 * Unlike the target methods, this includes the current values. Example: current {2,3} on a
   	 * scale of 5 values gives {2,3,4}.
   	 */
   	public static int[] AllIncreasingValues(DexiAttribute aAttribute, int[] aValues) {
   	    int[] Result = null;
   	    ValidateAttribute(aAttribute);
   	    if ((aValues!=null?aValues.length:0) == 0) return aAttribute.FullSet();
   	    int lLow = TorvaRa.Values.MinValue(aValues);
   	    Result=TorvaRa.Values.IntSet(lLow, aAttribute.getScale().getCount() - 1);
   	    return Result;
   	}
   
   	/**
   	 * From the bottom of the scale up to the current maximum, inclusive; current {2,3} gives
   	 * {0,1,2,3}.
   	 */
   	public static int[] AllDecreasingValues(DexiAttribute aAttribute, int[] aValues) {
   	    int[] Result = null;
   	    ValidateAttribute(aAttribute);
   	    if ((aValues!=null?aValues.length:0) == 0) return aAttribute.FullSet();
   	    int lHigh = TorvaRa.Values.MaxValue(aValues);
   	    Result=TorvaRa.Values.IntSet(0, lHigh);
   	    return Result;
   	}
   
   	public static int[] AllBetterValues(DexiAttribute aAttribute, int[] aValues) {
   	    int[] Result = null;
   	    Result=aAttribute.getScale().getOrder()==1 ? AllIncreasingValues(aAttribute, aValues) :aAttribute.getScale().getOrder()==2 ? AllDecreasingValues(aAttribute, aValues) :null;
   	    return Result;
   	}
   
   	public static int[] AllWorseValues(DexiAttribute aAttribute, int[] aValues) {
   	    int[] Result = null;
   	    Result=aAttribute.getScale().getOrder()==1 ? AllDecreasingValues(aAttribute, aValues) :aAttribute.getScale().getOrder()==2 ? AllIncreasingValues(aAttribute, aValues) :null;
   	    return Result;
   	}
   
   	/**
   	 * Widens the current range by aSteps, clamped to 0 and count-1. Unordered scales widen both
   	 * ways. Otherwise the XOR picks the upward side for ascending scales with direction 0 or
   	 * descending scales with direction 1. Example: current {3}, 2 steps, 5 values, order 1,
   	 * direction 0 gives {3,4}.
   	 */
   	public static int[] ExtendEval(DexiAttribute aAtt, int[] aEval, int aSteps, int aDirection, boolean aZeroStepsIsNil) {
   	    int[] Result = null;
   	    if ((aEval!=null?aEval.length:0) == 0) return null;
   	    else if (aSteps <= 0) return aZeroStepsIsNil ? null : aEval;
   	    int lMin = TorvaRa.Values.MinValue(aEval);
   	    int lMax = TorvaRa.Values.MaxValue(aEval);
   	    if (aAtt.getScale().getOrder()==0) Result=TorvaRa.Values.IntSet(Math.max(lMin - aSteps, 0), Math.min(lMax + aSteps, aAtt.getScale().getCount() - 1));
   	    else if (aAtt.getScale().getOrder()==1 ^ aDirection==1) Result=TorvaRa.Values.IntSet(lMin, Math.min(lMax + aSteps, aAtt.getScale().getCount() - 1));
   	    else Result=TorvaRa.Values.IntSet(Math.max(lMin - aSteps, 0), lMax);
   	    return Result;
   	}
   
   	/**
   	 * Widens both ways regardless of order. Example: current {3}, 2 steps, 5 values gives
   	 * {1,2,3,4}.
   	 */
   	public static int[] ExtendEval(DexiAttribute aAtt, int[] aEval, int aSteps, boolean aZeroStepsIsNil) {
   	    int[] Result = null;
   	    if ((aEval!=null?aEval.length:0) == 0) return null;
   	    else if (aSteps <= 0) return aZeroStepsIsNil ? null : aEval;
   	    int lMin = TorvaRa.Values.MinValue(aEval);
   	    int lMax = TorvaRa.Values.MaxValue(aEval);
   	    Result=TorvaRa.Values.IntSet(Math.max(lMin - aSteps, 0), Math.min(lMax + aSteps, aAtt.getScale().getCount() - 1));
   	    return Result;
   	}

  // class methods
  
  public DexiGenerator(DexiAttribute aGoal, DexiList<DexiAttribute> aPrune)
	{
		// Validated before any state is set, so a bad goal throws without building a hierarchy.
		ValidateAttribute(aGoal);
		this.fGoal=aGoal;
		this.fPrune=aPrune;
		this.fMaxSteps=0;
		this.SetupGenerator();
	}
  
   public boolean IsPruned(DexiAttribute aAttribute) {
	    boolean Result=false;
	    Result=(fPrune!=null && fPrune.contains(aAttribute));
	    return Result;
	 }
   
   public void ClearAlternative() {
       fAlternative=null;
       return;
    }
   
   
   /**
    * Keeps the result of Copy() rather than the caller's object.
    */
   public void setAlternative(DexiAlternative aAlternative) {
       fAlternative=aAlternative.Copy();
    }
   
   
   public void ClearAdmissible() {
       fAdmissible=null;
       return;
    }
   
   /**
    * Replaces the whole map. Only nodes whose value in aValues is defined get an entry, so other
    * nodes fall back to computed sets in SetupAdmissible.
    */
   public void SetAdmissible(DexiAlternative aValues) {
       fAdmissible=new HashMap<DexiAttribute, int[]>();
       if (fNodes != null) 
         for (DexiGenNode lNode : fNodes) {
           DexiValue lValue=aValues.getValue(lNode.getAttribute());
           if (DexiValue.MetaClass.Instance.ValueIsDefined(lValue)) {
             int[] lValues=lValue.getAsIntSet();
             if (lValues==null) {
            	  if (fAdmissible.containsKey(lNode.getAttribute())) fAdmissible.remove(lNode.getAttribute());
             } else {
            	  fAdmissible.put(lNode.getAttribute(), lValues);
             }
           }
         }             
     }
   
   
   /**
    * A null or empty array removes the entry, restoring the computed admissible set; otherwise the
    * entry is added or replaced.
    */
   public void SetAdmissible(DexiAttribute aAttribute, int[] aValues) {
       if ((aValues!=null?aValues.length:0) == 0) {
           if (fAdmissible!=null && fAdmissible.containsKey(aAttribute)) fAdmissible.remove(aAttribute);
        }
       else {
           if (fAdmissible==null) fAdmissible=new HashMap<DexiAttribute, int[]>();
           if (fAdmissible.containsKey(aAttribute)) {
            	  fAdmissible.put(aAttribute, aValues);
            }
           else {
             	 fAdmissible.put(aAttribute, aValues);
            } 
        }
    }
   
   /**
    * One line per node in sequence order, with the name and admissible set as computed by the last
    * setup.
    */
   public String AdmissibleToString() {
	    String Result = null;
	    StringBuilder sb=new StringBuilder();
	    if (fNodes != null) 
	      for (DexiGenNode lNode : fNodes) {
	        String lName=lNode.getAttribute().getName();
	        if (lName!=null) sb.append(lName);
	        sb.append(' ');
	        String lAdmissible=TorvaRa.Values.IntSetToStr(lNode.getAdmissible());
	        if (lAdmissible!=null) sb.append(lAdmissible);
	        sb.append(System.lineSeparator());
	      }             
	    Result=sb.toString();
	    return Result;
	 }
   
   public String StructureToString() {
	   
     StructureStringifier printer = new StructureStringifier();
     printer.sb=new StringBuilder();
     printer.toStringRecursive(this.getRoot(), 0);
     return printer.sb.toString();
    }
  
   /**
    * Joins node names in sequence order with " -> " and lists output names in brackets when a node
    * has more than one output, for example "A -> B[C; D]".
    */
   public String SequenceToString() {
	    String Result = null;
	    StringBuilder sb=new StringBuilder();
	    if (fNodes != null) {
            int position = 0;
	      for (DexiGenNode lNode : fNodes) {
	        if (position > 0) sb.append(" -> ");
	        String lName=lNode.getAttribute().getName();
	        if (lName!=null) sb.append(lName);
	        if (lNode.getOutCount() > 1) {
	          sb.append('[');
	          for (int J=0, last=lNode.getOutCount() - 1; J<=last; J++) {
	            if (J > 0) sb.append("; ");
	            String lOutName=lNode.getOutputs().get(J).getAttribute().getName();
	            if (lOutName!=null) sb.append(lOutName);
	          }                
	          sb.append(']');
	        }
	        position++;
	      }             
	    }
	    Result=sb.toString();
	    return Result;
	 }
   
   public void EvaluateAlternative(DexiAlternative aAlternative) {
	   
	   // Evaluates the given alternative in place, from the root down to the terminals and back
	   // up.
	   class Evaluator {
       DexiAlternative aAlternative;
       DexiGenerator generator;
     
       // evaluates aggregates bottom-up; linked attributes of a node get the node's value
       void Evaluate(DexiGenNode aNode) {
           if (aNode==null) return;
           if (aNode.getInpCount() == 0) return;
           // Each input is evaluated before its value is read, so aggregates below this node are
           // current. Undefined inputs count as their full scale.
           int[][] lArgs = new int[aNode.getInpCount()][];
           for (int I=0, last=aNode.getInpCount() - 1; I<=last; I++) {
             DexiGenNode lInput = aNode.getInputs().get(I);
             this.Evaluate(lInput);
             DexiValue lInpValue = aAlternative.getValue(lInput.getAttribute());
             lArgs[I] = DexiValue.MetaClass.Instance.ValueIsDefined(lInpValue) ? lInpValue.getAsIntSet() : lInput.getAttribute().FullSet();
           }
           if (aNode.getAttribute().getFunct() instanceof DexiTabularFunction) {
             DexiValue lValue = ((DexiTabularFunction)aNode.getAttribute().getFunct()).Evaluate(lArgs);
             aAlternative.setValue(aNode.getAttribute(), lValue);
             for (int I=1, last=aNode.getAttCount() - 1; I<=last; I++) aAlternative.setValue(aNode.getAttributes().get(I), lValue);
           }
       }
     
   }
      Evaluator evaluator = new Evaluator();
      evaluator.aAlternative=aAlternative;
      evaluator.generator = this;
      evaluator.Evaluate(this.getRoot());
  }
   
   /**
    * Stores targets and direction before setup, because SetupAdmissible and DoEmit read them from
    * the fields. Empty targets return null without touching state.
    */
   public DexiAlternatives FindTargets(int[] aTargets, int aDirection) {
	    DexiAlternatives Result = null;
	    if ((aTargets!=null?aTargets.length:0) == 0) return null;
	    ValidateAlternative();
	    fTargets=aTargets;
	    fDirection=aDirection;
	    SetupFinding();
	    ArrayList<int[]> lFind=Find();
	    Result=AssignmentsToAlternatives(lFind);
	    return Result;
	 }
   
   /**
    * Levels of 0 or less ask for any better goal value. Throws when there is no alternative or its
    * goal value is undefined.
    */
   public DexiAlternatives Improve(int aLevels) throws Throwable {
	    DexiAlternatives Result = null;
	    ValidateGenerator();
	    int[] lTargets=BetterTargets(fGoal, fAlternative.getValue(fGoal).getAsIntSet(), aLevels);
	    Result=FindTargets(lTargets, 0);
	    return Result;
	 }
   
   /**
    * Same as Improve, with worse targets and direction 1.
    */
   public DexiAlternatives Degrade(int aLevels) throws Throwable {
	    DexiAlternatives Result = null;
	    ValidateGenerator();
	    int[] lTargets=WorseTargets(fGoal, fAlternative.getValue(fGoal).getAsIntSet(), aLevels);
	    Result=FindTargets(lTargets, 1);
	    return Result;
	 }
   
   /**
    * Unlike FindTargets, this skips rule sorting and distance resets before the step-bounded
    * check.
    */
   public DexiAlternatives FindOne(int[] aTargets, int aDirection, int aSteps) {
	   DexiAlternatives Result = null;
	    if ((aTargets!=null?aTargets.length:0) == 0) return null;
	    ValidateAlternative();
	    fTargets=aTargets;
	    fDirection=aDirection;
	    SetupOne();
	    Result=One(aSteps);
	    return Result;
	 }
   
   public DexiAlternatives ImproveOne(int aLevels, int aSteps) throws Throwable {
	    DexiAlternatives Result = null;
	    ValidateGenerator();
	    int[] lTargets=BetterTargets(fGoal, fAlternative.getValue(fGoal).getAsIntSet(),aLevels);
	    Result=FindOne(lTargets, 0, aSteps);
	    return Result;
	 }
   
   public  DexiAlternatives DegradeOne(int aLevels, int aSteps) throws Throwable {
	    DexiAlternatives Result = null;
	    ValidateGenerator();
	    int[] lTargets=WorseTargets(fGoal, fAlternative.getValue(fGoal).getAsIntSet(),aLevels);
	    Result=FindOne(lTargets, 1, aSteps);
	    return Result;
	 }
   
   // keeps the assignments whose terminal values are closest to the current ones
   public void DoEmit(int[] aAssignment, ArrayList<int[]> aFound) {
       int lUp = 0;
       int lDown = 0;
       int lAssigned = 0;
       // terminals are at the end of the sequence: going backwards, stop at the first aggregate
       terminals: {
         for (int I = getNodeCount() - 1; I >= 0; I--) {
           DexiGenNode lNode = fNodes.get(I);
           if (!lNode.getIsTerminal()) break terminals;
           Integer lIndex = fNodeToIndex.get(lNode);
           // Since fNodeToIndex is built from fNodes, the looked-up index equals I.
           int lValue = aAssignment[lIndex != null ? lIndex.intValue() : 0];
           if (lValue < 0) continue;
           lAssigned++;
           int[] lCurrent = lNode.getCurrentValues();
           int lOrder = lNode.getAttribute().getScale().getOrder();
           if (lOrder == 0) {
             int lDistance = ValueDistance(lCurrent, lValue);
             lUp += lDistance;
             lDown += lDistance;
           } else {
             int lMin = TorvaRa.Values.MinValue(lCurrent);
             int lMax = TorvaRa.Values.MaxValue(lCurrent);
             int lInDir;
             int lOpDir;
             // Example: ascending scale, direction 0, current {2}: value 4 adds 2 to lUp, and
             // value 1 adds 1 to lDown.
             if (lOrder == 1 ^ fDirection == 1) {
               lInDir = lValue - lMax;
               lOpDir = lMin - lValue;
             } else {
               lInDir = lMin - lValue;
               lOpDir = lValue - lMax;
             }
             if (lInDir > 0) lUp += lInDir;
             if (lOpDir > 0) lDown += lOpDir;
           }
         }
         // An assignment touching no terminal ranks worst and is kept only while nothing better
         // has been found.
         if (lAssigned == 0) lUp = Integer.MAX_VALUE;
       }
       if (lUp < getCurrentDistanceInDir() || (lUp == getCurrentDistanceInDir() && lDown > getCurrentDistanceOpDir())) {
         aFound.clear();
         setCurrentDistanceInDir(lUp);
         setCurrentDistanceOpDir(lDown);
       }
       // Adds the array returned by CopyIntArray rather than aAssignment itself.
       if (lUp == getCurrentDistanceInDir() && lDown == getCurrentDistanceOpDir()) aFound.add(TorvaRa.Utils.CopyIntArray(aAssignment, 0, -1));
   }
   
   // distance of aValue to the closest of aValues; 0 when aValues is empty or contains aValue
   private static int ValueDistance(int[] aValues, int aValue) {
       if ((aValues!=null?aValues.length:0) == 0) return 0;
       int lMin = Integer.MAX_VALUE;
       for (int lCurrent : aValues) {
         if (lCurrent == aValue) return 0;
         int lDistance = Math.abs(lCurrent - aValue);
         if (lDistance < lMin) lMin = lDistance;
       }
       return lMin;
   }
   
   /**
    * Index 0 holds the root once MakeSequence has run.
    */
   DexiGenNode getRoot() {
	    return getNodeCount() == 0 ? null : fNodes.get(0);
	 }

   public int getNodeCount() {
	    return fNodes == null?0:fNodes.size();
	 }
  
  // class properties
  
   public DexiAttribute getGoal() {
       return fGoal;
    }
  
   public DexiList<DexiAttribute> getConstants() {
       return fConstants;
    }
   
   public void setConstants(DexiList<DexiAttribute> value) {
       fConstants=value; 
    }
   
   public int getMaxSteps() {
       return fMaxSteps;
    }
   
   /**
    * A value above 0 switches SetupAdmissible to step-limited sets from ExtendEval.
    */
   public void setMaxSteps(int value) {
       fMaxSteps=value;
    }
   
   public DexiAlternative getAlternative() {
       return fAlternative;
    }
  
   public HashMap<DexiAttribute, int[]> getAdmissible() {
       return fAdmissible;
    }
   
   public boolean getUnidirectional() {
       return fUnidirectional;
    }
   
   public void setUnidirectional(boolean value) {
       fUnidirectional=value;
    }
   
   public boolean getChangeUnordered() {
       return fChangeUnordered;
    }
   
   public void setChangeUnordered(boolean value) {
       fChangeUnordered=value;
    }
   
   public int getDirection() {
       return fDirection;
    }
   
   public long getEmitCount() {
       return fEmitCount;
    }
   
   public int getCurrentDistanceInDir() {
       return fCurrentDistanceInDir;
    }
   
   public void setCurrentDistanceInDir(int value) {
       fCurrentDistanceInDir=value; 
    }
   
   public int getCurrentDistanceOpDir() {
       return fCurrentDistanceOpDir;
    }
   
   public void setCurrentDistanceOpDir(int value) {
       fCurrentDistanceOpDir=value; 
    }
   
   public boolean getTerminated() {
       return fTerminated;
    }
   
   public OnEmitCheckMethod getOnEmitCheck() {
       return fOnEmitCheck;
    }
   
   public void setOnEmitCheck(OnEmitCheckMethod value) {
       fOnEmitCheck=value;
    }
   
   public OnEmitMethod getOnEmit() {
       return fOnEmit;
    }
   
   public void setOnEmit(OnEmitMethod value) {
       fOnEmit=value;
    }
   
   public OnCanContinueMethod getOnCanContinue() {
       return fOnCanContinue;
    }
   
   public void setOnCanContinue(OnCanContinueMethod value) {
       fOnCanContinue=value; 
    }
   
   // throws aThrown without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable aThrown) throws T {
       throw (T) aThrown;
    }
}
