/*
 * Proxy for a native record whose contents are reachable only as JSON bytes, through marshalJSON
 * and unmarshalJSON.
 */
package matrix;

import go.Seq;

/**
 * ElementRecentEmojiContent is the event content for recently used emoji.
 */
@SuppressWarnings("all")
public final class ElementRecentEmojiContent implements Seq.Proxy {
    static { Matrix.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public ElementRecentEmojiContent(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ElementRecentEmojiContent() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Both methods cross into native code with raw byte arrays, and this class has no Java field
     * to hold them.
     */
    public native byte[] marshalJSON();
    public native void unmarshalJSON(byte[] _b);
    
    /**
     * No fields are compared, so every instance equals every other and hashes to 1. To tell
     * contents apart, compare the results of marshalJSON.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ElementRecentEmojiContent)) {
            return false;
        }
        ElementRecentEmojiContent other = (ElementRecentEmojiContent)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ElementRecentEmojiContent").append("{");
        b.append("}");
        return b.toString();
    }
}
