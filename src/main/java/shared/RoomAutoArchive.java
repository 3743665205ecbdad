/*
 * Holds two millisecond longs and a client string in a Go-side object accessed through go.Seq,
 * each with a native getter and setter. Equality checks ArchiveAtMs, then CreatedAtMs, then
 * ArchiveAtClient, and stops at the first difference. The longs are compared with != and the
 * string null-safely.
 */
package shared;

import go.Seq;

public final class RoomAutoArchive implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public RoomAutoArchive(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RoomAutoArchive() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native long getArchiveAtMs();
    public final native void setArchiveAtMs(long v);
    
    public final native long getCreatedAtMs();
    public final native void setCreatedAtMs(long v);
    
    public final native String getArchiveAtClient();
    public final native void setArchiveAtClient(String v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RoomAutoArchive)) {
            return false;
        }
        RoomAutoArchive that = (RoomAutoArchive)o;
        
        if (this.getArchiveAtMs() != that.getArchiveAtMs()) {
            return false;
        }
        
        if (this.getCreatedAtMs() != that.getCreatedAtMs()) {
            return false;
        }
        
        if (this.getArchiveAtClient() == null) {
            if (that.getArchiveAtClient() != null) {
                return false;
            }
        } else if (!this.getArchiveAtClient().equals(that.getArchiveAtClient())) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // The longs are boxed to Long before hashing, so ArchiveAtMs 5, CreatedAtMs 0 and a null
        // client give 31*(31*(31+5)+0)+0 = 34596.
        return java.util.Arrays.hashCode(new Object[] {
            getArchiveAtMs(), getCreatedAtMs(), getArchiveAtClient(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RoomAutoArchive").append("{");
        // Longs print in decimal, e.g.
        // RoomAutoArchive{ArchiveAtMs:5,CreatedAtMs:0,ArchiveAtClient:null,}.
        b.append("ArchiveAtMs:").append(getArchiveAtMs()).append(",");
        b.append("CreatedAtMs:").append(getCreatedAtMs()).append(",");
        b.append("ArchiveAtClient:").append(getArchiveAtClient()).append(",");
                return b.append("}").toString();
    }
}
