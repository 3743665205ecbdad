/*
 * Pairs a kind string with a delay in milliseconds inside a Go-side object reached through go.Seq;
 * both values are read and written only by native accessors. The proxy either wraps a given refnum
 * or asks __New for a fresh Go value before registering it.
 */
package shared;

import go.Seq;

public final class RoomAutoArchiveTrigger implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public RoomAutoArchiveTrigger(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RoomAutoArchiveTrigger() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getKind();
    public final native void setKind(String v);
    
    public final native long getDelayMs();
    public final native void setDelayMs(long v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RoomAutoArchiveTrigger)) {
            return false;
        }
        RoomAutoArchiveTrigger that = (RoomAutoArchiveTrigger)o;
        
        // Kind is compared null-safely first; DelayMs is a primitive long, so it is compared with
        // !=.
        if (this.getKind() == null) {
            if (that.getKind() != null) {
                return false;
            }
        } else if (!this.getKind().equals(that.getKind())) {
            return false;
        }
        
        if (this.getDelayMs() != that.getDelayMs()) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // DelayMs is boxed to Long, so Kind "x" with DelayMs 0 hashes to 31*(31+120)+0 = 4681.
        return java.util.Arrays.hashCode(new Object[] {
            getKind(), getDelayMs(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RoomAutoArchiveTrigger").append("{");
        b.append("Kind:").append(getKind()).append(",");
        b.append("DelayMs:").append(getDelayMs()).append(",");
                return b.append("}").toString();
    }
}
