/*
 * Takes a snapshot that maps each undoable object to the state object returned by GetUndoState,
 * compares two snapshots, and restores one. Given an earlier snapshot, the constructor reuses that
 * snapshot's state object for each object whose EqualStateAs still matches. Unchanged objects
 * therefore share state instances, which lets CompareWith decide by identity before it calls
 * EqualStateAs. Apply pushes every stored state back through SetUndoState.
 */
package TorvaRa;

import RemObjects.Elements.RTL.Dictionary;
import RemObjects.Elements.RTL.ImmutableDictionary;

import java.util.ArrayList;
import java.util.HashMap;

public class UndoState {

   HashMap<IUndoable, IUndoable> fState;

   public  UndoState(ArrayList<IUndoable> aObjects, UndoState aCompareWith) {
      super();
      fState = new HashMap<IUndoable, IUndoable>();

      if (aObjects != null)
         for (IUndoable lObj : aObjects)
         {
            IUndoable lCompState = null;
            if (aCompareWith != null)
               lCompState = aCompareWith.getStateOf(lObj);

            // reuse the compared state when it is still equal, otherwise take a fresh one
            boolean lTakeState = false;
            // EqualStateAs is called on the live object with the stored state as its argument.
            if (lCompState == null)
               lTakeState = true;
            else if (!lObj.EqualStateAs(lCompState))
            lTakeState = true;

            if (lTakeState)
               lCompState = lObj.GetUndoState();

            // An object whose state comes back null is left out. If the list holds the same object
            // twice, a later null removes the entry stored earlier.
            if (lCompState != null)
            {
               fState.put(lObj, lCompState);
            }
            else if (fState.containsKey(lObj))
               Dictionary.Remove__$mapped__(fState, lObj);
         }
   }

   public HashMap<IUndoable, IUndoable> getState() {
      return fState;
   }

   public IUndoable getStateOf(IUndoable aObject) {
      IUndoable Result = null;
      if (aObject != null)
      {
         Result = fState.get(aObject);
      }
      return Result;
   }

   /**
    * If this snapshot has {A,B} and aState has {B,C}, then A is Added, C is Deleted, and B is
    * Equal or Different. When aState is null, every key counts as Added.
    */
   public UndoStateComparison CompareWith(UndoState aState) {
      UndoStateComparison Result = new UndoStateComparison();
      Result.Equal = new ArrayList<IUndoable>();
      Result.Different = new ArrayList<IUndoable>();
      Result.Added = new ArrayList<IUndoable>();
      Result.Deleted = new ArrayList<IUndoable>();

      for (IUndoable lObj : ImmutableDictionary.getKeys__$mapped(fState))
      {
         IUndoable lCont = null;
         if (lObj == null)
            lCont = null;
         else
         {
            lCont = fState.get(lObj);
         }
         IUndoable lComp = null;
         if (aState == null)
            lComp = null;
         else
            lComp = aState.getStateOf(lObj);

         if (lComp == null)
            Result.Added.add(lObj);
         else if (lCont == lComp)
            Result.Equal.add(lObj);
         else if (lCont.EqualStateAs(lComp))
            Result.Equal.add(lObj);
         else
            Result.Different.add(lObj);
      }

      if (aState != null)
         for (IUndoable lObj : ImmutableDictionary.getKeys__$mapped(aState.getState()))
            if (!ImmutableDictionary.ContainsKey__$mapped__(fState, lObj))
               Result.Deleted.add(lObj);

      return Result;
   }

   public void Apply() {
      // States are restored in HashMap iteration order, not in the order of the original list.
      for (IUndoable lObj : ImmutableDictionary.getKeys__$mapped(fState))
      {
         IUndoable lCont = null;
         if (lObj == null)
            lCont = null;
         else
         {
            lCont = fState.get(lObj);
         }
         lObj.SetUndoState(lCont);
      }
   }
}
