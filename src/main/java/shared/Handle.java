/*
 * Wraps a Go-side object, identified by an integer refnum, as a go.Seq proxy. Apart from the
 * Object overrides, its only method is the native cancel call.
 */
package shared;

import go.Seq;

public final class Handle implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    /**
     * Adds a Go reference for this refnum before returning it, so each hand-off of the number
     * across the bridge is counted.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public Handle(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public native void cancel();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Handle)) {
            return false;
        }
        Handle that = (Handle)o;
                
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Handle").append("{");
                return b.append("}").toString();
    }
}
