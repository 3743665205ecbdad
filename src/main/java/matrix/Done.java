/*
 * Proxy for a native record with no fields. Any two Done objects are equal, hash to 1
 * (Arrays.hashCode of an empty array) and print as Done{}, whatever their refnum.
 */
package matrix;

import go.Seq;

@SuppressWarnings("all")
public final class Done implements Seq.Proxy {
    static { Matrix.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing native object; Done() instead creates one through __New.
     */
    public Done(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Done() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Done)) {
            return false;
        }
        Done other = (Done)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Done").append("{");
        b.append("}");
        return b.toString();
    }
}
