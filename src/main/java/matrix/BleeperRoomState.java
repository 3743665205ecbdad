/*
 * Proxy for a native record holding a single Muted flag, read and written through native
 * accessors.
 */
package matrix;

import go.Seq;

@SuppressWarnings("all")
public final class BleeperRoomState implements Seq.Proxy {
    static { Matrix.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing refnum; the no-argument form creates a native object through __New.
     */
    public BleeperRoomState(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public BleeperRoomState() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native boolean getMuted();
    public final native void setMuted(boolean v);
    
    /**
     * Two states are equal when their Muted values match, whatever their refnum.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof BleeperRoomState)) {
            return false;
        }
        BleeperRoomState other = (BleeperRoomState)o;
        boolean v1 = false;
        boolean v2 = false;
        v1 = getMuted();
        v2 = other.getMuted();
        if (v1 != v2) {
            return false;
        }
        return true;
    }
    
    /**
     * Boxes Muted into a one-element array, so Arrays.hashCode gives 31 + 1231 = 1262 for true and
     * 31 + 1237 = 1268 for false.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getMuted()});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BleeperRoomState").append("{");
        // Prints, for example, BleeperRoomState{Muted:true,}.
        b.append("Muted:").append(getMuted()).append(",");
        b.append("}");
        return b.toString();
    }
}
