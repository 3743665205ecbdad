/*
 * Holds a registration ID and a token as strings in a Go-side object behind a go.Seq refnum.
 * Instances are either wrapped around a given refnum or created with __New and filled through the
 * native setters.
 */
package shared;

import go.Seq;

public final class RegisterPushRelayResponse implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public RegisterPushRelayResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RegisterPushRelayResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getRegID();
    public final native void setRegID(String v);
    
    public final native String getToken();
    public final native void setToken(String v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RegisterPushRelayResponse)) {
            return false;
        }
        RegisterPushRelayResponse that = (RegisterPushRelayResponse)o;
        
        // RegID is compared first, then Token; a null on both sides is equal, a null on one side
        // is not.
        if (this.getRegID() == null) {
            if (that.getRegID() != null) {
                return false;
            }
        } else if (!this.getRegID().equals(that.getRegID())) {
            return false;
        }
        
        if (this.getToken() == null) {
            if (that.getToken() != null) {
                return false;
            }
        } else if (!this.getToken().equals(that.getToken())) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // The hash reads the current Go values through native getters, so calling a setter changes
        // the hash of an object already stored in a hash-based collection.
        return java.util.Arrays.hashCode(new Object[] {
            getRegID(), getToken(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RegisterPushRelayResponse").append("{");
        b.append("RegID:").append(getRegID()).append(",");
        b.append("Token:").append(getToken()).append(",");
                return b.append("}").toString();
    }
}
