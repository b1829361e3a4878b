package JalriTix;

/**
 * A token of a value string, made by DexiValueTokenizer: a value text or a delimiter (an interval
 * operator or one of ';', ':', '/'). A quoted value text is stored unquoted.
 */
public class DexiValueToken {
    String fStr;
    boolean fIsDelimiter;
    boolean fIsQuoted;

    public DexiValueToken(String aStr) {
        super();
        fStr = aStr;
    }

    public String getStr() {
        return fStr;
    }

    public void setStr(String value) {
        fStr = value;
    }

    public boolean getIsDelimiter() {
        return fIsDelimiter;
    }

    public void setIsDelimiter(boolean value) {
        fIsDelimiter = value;
    }

    public boolean getIsQuoted() {
        return fIsQuoted;
    }

    public void setIsQuoted(boolean value) {
        fIsQuoted = value;
    }
}
