/*
 * Carries one error string in a Go-side object behind a go.Seq refnum, read and written only
 * through native accessors. Equality, hashing and toString all go through getError, so two proxies
 * for distinct Go objects holding the same string compare equal.
 */
package shared;

import go.Seq;

public final class LocalBridgeDeviceState implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public LocalBridgeDeviceState(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public LocalBridgeDeviceState() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getError();
    public final native void setError(String v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LocalBridgeDeviceState)) {
            return false;
        }
        LocalBridgeDeviceState that = (LocalBridgeDeviceState)o;
        
        // A null error matches only another null; otherwise String.equals decides.
        if (this.getError() == null) {
            if (that.getError() != null) {
                return false;
            }
        } else if (!this.getError().equals(that.getError())) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getError(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LocalBridgeDeviceState").append("{");
        // A null error prints as the text null, with the trailing comma kept, giving
        // LocalBridgeDeviceState{Error:null,}.
        b.append("Error:").append(getError()).append(",");
                return b.append("}").toString();
    }
}
