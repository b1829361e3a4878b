/*
 * Static helpers that build lists of undoable objects. They drop anything that is not an
 * IUndoable, add items only when they are not already present, pull in related objects through
 * CollectUndoableObjects, and collect each object's undo state. The protected constructor is
 * empty.
 */
package TorvaRa;

import RemObjects.Elements.RTL.ImmutableList;

import java.util.ArrayList;

public class UndoUtils {

   public static ArrayList<IUndoable> UndoableList(ArrayList<Object> aList) {
      ArrayList<IUndoable> Result = null;
      Result = new ArrayList<IUndoable>();

      if (aList != null)
         for (Object lObj : aList)
            if (lObj instanceof IUndoable)
            Result.add((IUndoable) lObj);

      return Result;
   }

   public static void Include(ArrayList<IUndoable> aList, Object aObject) {
      IUndoable lUndoable = null;
      if (aObject == null)
         return;

      if (!(aObject instanceof IUndoable))
         return;

      lUndoable = (IUndoable) aObject;

      // The duplicate check is a linear scan, so building a list this way costs quadratic time in
      // its length.
      if (ImmutableList.IndexOf__$mapped__(aList, lUndoable) < 0)
         aList.add(lUndoable);
   }

   public static void Include(ArrayList<IUndoable> aList, Iterable<Object> aObjects) {
      if (aObjects != null)
         for (Object lObj : aObjects)
            Include(aList, lObj);
   }

   public static void IncludeRecursive(ArrayList<IUndoable> aList, Object aObject) {
      IUndoable lUndoable = null;
      if (aObject == null)
         return;

      if (!(aObject instanceof IUndoable))
         return;

      lUndoable = (IUndoable) aObject;

      // The object is added before CollectUndoableObjects runs, so a nested IncludeRecursive on
      // the same object finds it already present and stops.
      if (ImmutableList.IndexOf__$mapped__(aList, lUndoable) < 0)
      {
         aList.add(lUndoable);
         lUndoable.CollectUndoableObjects(aList);
      }
   }

   public static void IncludeRecursive(ArrayList<IUndoable> aList, Iterable<Object> aObjects) {
      if (aObjects != null)
         for (Object lObj : aObjects)
            IncludeRecursive(aList, lObj);
   }

   /**
    * The result lines up index by index with aList and may contain nulls. A null aList gives an
    * empty list.
    */
   public static ArrayList<IUndoable> UndoStates(ArrayList<IUndoable> aList) {
      ArrayList<IUndoable> Result = null;
      Result = new ArrayList<IUndoable>();

      if (aList != null)
         for (IUndoable lUndo : aList)
            Result.add(lUndo.GetUndoState());

      return Result;
   }

   protected UndoUtils() {
   }
}
