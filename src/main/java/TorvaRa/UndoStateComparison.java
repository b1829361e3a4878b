package TorvaRa;

import java.util.ArrayList;

/**
 * The result of UndoState.CompareWith: objects whose state is equal or different in the two
 * states, objects only in the first state (Added) and only in the second (Deleted).
 */
public class UndoStateComparison {
    public ArrayList<IUndoable> Equal;
    public ArrayList<IUndoable> Different;
    public ArrayList<IUndoable> Added;
    public ArrayList<IUndoable> Deleted;
}
