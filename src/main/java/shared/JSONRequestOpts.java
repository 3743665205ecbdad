/*
 * Holds a single access-token string in a Go-side object reached through go.Seq. The proxy either
 * wraps an existing refnum or allocates a fresh Go value via __New. Every getter and setter is
 * native, so equality, hashing and the text form read the live token on each call rather than a
 * Java copy.
 */
package shared;

import go.Seq;

public final class JSONRequestOpts implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public JSONRequestOpts(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public JSONRequestOpts() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getAccessToken();
    public final native void setAccessToken(String v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof JSONRequestOpts)) {
            return false;
        }
        JSONRequestOpts that = (JSONRequestOpts)o;
        
        // Two null tokens count as equal; a null on one side only does not.
        if (this.getAccessToken() == null) {
            if (that.getAccessToken() != null) {
                return false;
            }
        } else if (!this.getAccessToken().equals(that.getAccessToken())) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // With a null token the hash is 31, from 31*1+0.
        return java.util.Arrays.hashCode(new Object[] {
            getAccessToken(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("JSONRequestOpts").append("{");
        b.append("AccessToken:").append(getAccessToken()).append(",");
                return b.append("}").toString();
    }
}
