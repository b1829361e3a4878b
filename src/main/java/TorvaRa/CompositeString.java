/*
 * Holds an ordered list of string pieces, each paired with an integer tag, and joins their strings
 * into one text on demand. Pieces are added only at the end through Add; Append, Assign and Copy
 * all go through it, so they build new elements from each source element's string and tag. A
 * single empty instance is built once at class load and returned by getEmpty.
 */
package TorvaRa;

import RemObjects.Elements.RTL.__Extensions;

import java.util.ArrayList;

public class CompositeString {
    /**
     * Elements stay in insertion order; index arguments to the getters must be in 0..getCount()-1.
     */
    ArrayList<CompositeElement> fElements = new ArrayList<>();
    /**
     * Created once in the static block, so getEmpty hands every caller the same object.
     */
    static CompositeString fEmpty;

    public String getAsString() {
        String Result = null;
        StringBuilder sb = new StringBuilder();
        // An empty list gives lLast = -1, so the loop is skipped and the result is "".
        for (int i = 0, lLast = fElements.size() - 1; i <= lLast; i++) {
            String Value = ElementAsString(i);
            // null elements contribute nothing
            if (!RemObjects.Elements.RTL.String.op_Equality(Value, null)) {
                sb.append(Value);
            }
        }
        Result = __Extensions.ToString(sb);
        return Result;
    }

    public int getCount() {
        int Result = 0;
        Result = fElements.size();
        return Result;
    }

    public CompositeElement getElement(int aIdx) {
        CompositeElement Result = null;
        Result = fElements.get(aIdx);
        return Result;
    }

    public String getStr(int aIdx) {
        String Result = null;
        Result = fElements.get(aIdx).getStr();
        return Result;
    }

    public int getTag(int aIdx) {
        int Result = 0;
        Result = fElements.get(aIdx).getTag();
        return Result;
    }

    public static CompositeString getEmpty() {
        return fEmpty;
    }

    public ArrayList<CompositeElement> getElements() {
        return fElements;
    }

    /**
     * The copy gets new element objects built from this instance's strings and tags.
     */
    public CompositeString Copy() {
        CompositeString Result = null;
        Result = new CompositeString();
        Result.Assign(this);
        return Result;
    }

    public void Clear() {
        fElements.clear();
    }

    public void Append(CompositeString aCStr) {
        if ((aCStr == null ? null : aCStr.fElements) == null) return;
        // lLast is read once before the loop, so appending an instance to itself adds each
        // original element only once.
        for (int i = 0, lLast = aCStr.fElements.size() - 1; i <= lLast; i++) {
            CompositeElement lElement = aCStr.fElements.get(i);
            Add(lElement.getStr(), lElement.getTag());
        }
    }

    /**
     * Clearing first makes the result match the source, not this instance's old content plus the
     * source.
     */
    public void Assign(CompositeString aCStr) {
        Clear();
        Append(aCStr);
    }

    public void Add(String aString, int aTag) {
        fElements.add(new CompositeElement(aString, aTag));
    }

    public String ElementAsString(CompositeElement aElement) {
        String Result = null;
        Result = aElement.getStr();
        return Result;
    }

    public String ElementAsString(int aIdx) {
        String Result = null;
        Result = ElementAsString(fElements.get(aIdx));
        return Result;
    }

    static {
        fEmpty = new CompositeString();
    }
}
