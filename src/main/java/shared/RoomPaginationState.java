/*
 * Describes pagination for one room: a room ID, a source string, three flags and a page size. All
 * six are stored in a Go-side object and reached through native go.Seq accessors. Equality walks
 * the fields in declaration order and returns false at the first mismatch, comparing the strings
 * null-safely and the booleans and the long with !=.
 */
package shared;

import go.Seq;

public final class RoomPaginationState implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public RoomPaginationState(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RoomPaginationState() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getRoomID();
    public final native void setRoomID(String v);
    
    public final native String getSource();
    public final native void setSource(String v);
    
    public final native boolean getCanPaginate();
    public final native void setCanPaginate(boolean v);
    
    public final native boolean getIsFullyPaginated();
    public final native void setIsFullyPaginated(boolean v);
    
    public final native boolean getDidRequestBackfill();
    public final native void setDidRequestBackfill(boolean v);
    
    /**
     * The page size is a long on the Java side, and no range check is made here.
     */
    public final native long getPageSize();
    public final native void setPageSize(long v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RoomPaginationState)) {
            return false;
        }
        RoomPaginationState that = (RoomPaginationState)o;
        
        // Both string fields use the same rule: two nulls match, one null does not, otherwise
        // String.equals decides.
        if (this.getRoomID() == null) {
            if (that.getRoomID() != null) {
                return false;
            }
        } else if (!this.getRoomID().equals(that.getRoomID())) {
            return false;
        }
        
        if (this.getSource() == null) {
            if (that.getSource() != null) {
                return false;
            }
        } else if (!this.getSource().equals(that.getSource())) {
            return false;
        }
        
        if (this.getCanPaginate() != that.getCanPaginate()) {
            return false;
        }
        
        if (this.getIsFullyPaginated() != that.getIsFullyPaginated()) {
            return false;
        }
        
        if (this.getDidRequestBackfill() != that.getDidRequestBackfill()) {
            return false;
        }
        
        if (this.getPageSize() != that.getPageSize()) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Booleans box to Boolean, which hashes to 1231 for true and 1237 for false, and the long
        // boxes to Long. So flipping any flag changes the hash even when the strings and the size
        // stay the same.
        return java.util.Arrays.hashCode(new Object[] {
            getRoomID(), getSource(), getCanPaginate(), getIsFullyPaginated(), getDidRequestBackfill(), getPageSize(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RoomPaginationState").append("{");
        // Every field is followed by a comma, so for a page size N the text ends with
        // PageSize:N,}.
        b.append("RoomID:").append(getRoomID()).append(",");
        b.append("Source:").append(getSource()).append(",");
        b.append("CanPaginate:").append(getCanPaginate()).append(",");
        b.append("IsFullyPaginated:").append(getIsFullyPaginated()).append(",");
        b.append("DidRequestBackfill:").append(getDidRequestBackfill()).append(",");
        b.append("PageSize:").append(getPageSize()).append(",");
                return b.append("}").toString();
    }
}
