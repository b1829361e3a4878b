package TorvaRa;

/**
 * One element of a CompositeString: a string with an integer tag.
 */
public class CompositeElement {
    String fStr;
    int fTag;

    public CompositeElement(String aStr, int aTag) {
        super();
        fStr = aStr;
        fTag = aTag;
    }

    public String getStr() {
        return fStr;
    }

    public int getTag() {
        return fTag;
    }
}
