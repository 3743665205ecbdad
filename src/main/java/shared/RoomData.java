/*
 * Proxies a Go-side value with no exposed fields through go.Seq. Its only query is the native
 * isEmpty check, which is evaluated on the Go object at each call.
 */
package shared;

import go.Seq;

public final class RoomData implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing refnum without checks and registers it with go.Seq tracking straight away.
     */
    public RoomData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RoomData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    
    private static native int __New();
    
    public native boolean isEmpty();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RoomData)) {
            return false;
        }
        RoomData that = (RoomData)o;
                
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RoomData").append("{");
                return b.append("}").toString();
    }
}
