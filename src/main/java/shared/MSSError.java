/*
 * Proxies a Go-side error object through go.Seq. The Java side keeps only the refnum and reads the
 * message through the native error method on each call.
 */
package shared;

import go.Seq;

public final class MSSError implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public MSSError(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value with __New and tracks it; the other constructor wraps a refnum
     * received from elsewhere.
     */
    public MSSError() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public native String error();
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MSSError)) {
            return false;
        }
        MSSError that = (MSSError)o;
                
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MSSError").append("{");
                return b.append("}").toString();
    }
}
