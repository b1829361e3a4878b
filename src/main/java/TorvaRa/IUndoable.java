package TorvaRa;

import java.util.ArrayList;

/**
 * An object whose state can be saved and restored for undo.
 */
public interface IUndoable {
    /**
     * Adds the undoable objects this one holds (see UndoUtils.Include and IncludeRecursive).
     */
    void CollectUndoableObjects(ArrayList<IUndoable> aList);

    /**
     * True when aObj, a saved state, equals this object's current state.
     */
    boolean EqualStateAs(IUndoable aObj);

    /**
     * A saved copy of this object's state.
     */
    IUndoable GetUndoState();

    /**
     * Restores this object's state from aState, made by GetUndoState.
     */
    void SetUndoState(IUndoable aState);
}
