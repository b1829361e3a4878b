package TorvaRa;

import RemObjects.Elements.RTL.Dictionary;
import RemObjects.Elements.RTL.ImmutableDictionary;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Snapshot mapping each undoable object to its saved state.
 */
public class UndoState {

   HashMap<IUndoable, IUndoable> fState;

   /**UndoState:constructor(ArrayList<IUndoable>, UndoState) **/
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
            boolean fUndoState = false;
            if (lCompState == null)
               fUndoState = true;
            else if (!lObj.EqualStateAs(lCompState))
            fUndoState = true;

            if (fUndoState)
               lCompState = lObj.GetUndoState();

            // Objects whose state is null are left out of the snapshot.
            if (lCompState != null)
            {
               IUndoable undoable = fState.put(lObj, lCompState);
            }
            else if (fState.containsKey(lObj))
               Dictionary.Remove__$mapped__(fState, lObj);
         }
   }

   /**getState : HashMap<IUndoable, IUndoable> **/
   public HashMap<IUndoable, IUndoable> getState() {
      return fState;
   }

   /**getStateOf(IUndoable) : IUndoable **/
   public IUndoable getStateOf(IUndoable aObject) {
      // Null for a null argument or an object not in this snapshot.
      IUndoable result = null;
      IUndoable Result = null;
      if (!(aObject != null ? true : false))
         result = Result;
      else
      {
         Result = fState.get(aObject);
         result = Result;
      }
      return result;
   }

   /**CompareWith(UndoState) : UndoStateComparison **/
   public UndoStateComparison CompareWith(UndoState aState) {
      UndoStateComparison Result = new UndoStateComparison();
      Result.Equal = new ArrayList<IUndoable>();
      Result.Different = new ArrayList<IUndoable>();
      Result.Added = new ArrayList<IUndoable>();
      Result.Deleted = new ArrayList<IUndoable>();

      for (IUndoable lObj : (ArrayList<IUndoable>) ImmutableDictionary.getKeys__$mapped(fState))
      {
         IUndoable lCont = null;
         if (!(lObj != null ? true : false))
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
         for (IUndoable lObj : (ArrayList<IUndoable>) ImmutableDictionary.getKeys__$mapped(aState.getState()))
            if (!ImmutableDictionary.ContainsKey__$mapped__(fState, lObj))
               Result.Deleted.add(lObj);

      return Result;
   }

   /**Apply() **/
   public void Apply() {
      // Restores every stored state; the order follows HashMap key order, which is not defined.
      for (IUndoable lObj : (ArrayList<IUndoable>) ImmutableDictionary.getKeys__$mapped(fState))
      {
         IUndoable lCont = null;
         if (!(lObj != null ? true : false))
            lCont = null;
         else
         {
            lCont = fState.get(lObj);
         }
         lObj.SetUndoState(lCont);
      }
   }
}
