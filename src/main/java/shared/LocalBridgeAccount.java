/*
 * Proxies a Go-side object that exposes no fields or methods to Java. Instances either wrap a
 * given refnum or get a new one from the native __New, and both constructors register the proxy
 * with go.Seq tracking once the refnum is known.
 */
package shared;

import go.Seq;

public final class LocalBridgeAccount implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public LocalBridgeAccount(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * No setup beyond allocation is possible here, since the type has no setters.
     */
    public LocalBridgeAccount() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LocalBridgeAccount)) {
            return false;
        }
        LocalBridgeAccount that = (LocalBridgeAccount)o;
                
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LocalBridgeAccount").append("{");
                return b.append("}").toString();
    }
}
