/*
 * Represents a name and a display name kept in a Go-side object behind a go.Seq refnum, with
 * native getters and setters for each. Equality and hashing compare both strings by value, so the
 * Java identity of the proxy plays no part.
 */
package shared;

import go.Seq;

public final class Network implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public Network(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Network() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getDisplayName();
    public final native void setDisplayName(String v);
    
    public final native String getName();
    public final native void setName(String v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Network)) {
            return false;
        }
        Network that = (Network)o;
        
        // Name is checked before DisplayName; each comparison treats two nulls as equal and a
        // single null as different.
        if (this.getName() == null) {
            if (that.getName() != null) {
                return false;
            }
        } else if (!this.getName().equals(that.getName())) {
            return false;
        }
        
        if (this.getDisplayName() == null) {
            if (that.getDisplayName() != null) {
                return false;
            }
        } else if (!this.getDisplayName().equals(that.getDisplayName())) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // The hash follows field order: with Name "a" and DisplayName null it is 31*(31*1+97)+0 =
        // 3968.
        return java.util.Arrays.hashCode(new Object[] {
            getName(), getDisplayName(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Network").append("{");
        // Nulls print as null and each field ends with a comma, e.g.
        // Network{Name:a,DisplayName:null,}.
        b.append("Name:").append(getName()).append(",");
        b.append("DisplayName:").append(getDisplayName()).append(",");
                return b.append("}").toString();
    }
}
