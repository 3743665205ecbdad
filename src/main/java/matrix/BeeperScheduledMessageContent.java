/*
 * Proxy for a native scheduled-message record with a target room ID and a delay, plus native
 * helpers for caption, formatted caption, file name and fallback handling. Only TargetRoomID and
 * Delay take part in equals, hashCode and toString.
 */
package matrix;

import go.Seq;

/**
 * BeeperScheduledMessageContent is the event content for the scheduling data.
 */
@SuppressWarnings("all")
public final class BeeperScheduledMessageContent implements Seq.Proxy {
    static { Matrix.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing native object by refnum; the no-argument constructor obtains a new one
     * from __New.
     */
    public BeeperScheduledMessageContent(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public BeeperScheduledMessageContent() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native java.lang.String getTargetRoomID();
    public final native void setTargetRoomID(java.lang.String v);
    
    public final native long getDelay();
    public final native void setDelay(long v);
    
    /**
     * Methods without a get or set prefix act on the same referenced object, and equality and
     * hashing never call them.
     */
    public native java.lang.String getCaption();
    
    public native java.lang.String getFormattedCaption();
    
    public native java.lang.String getFileName();
    
    public native void ensureHasHTML();
    
    public native void addPerMessageProfileFallback();
    
    public native void removePerMessageProfileFallback();
    
    public native void removeReplyFallback();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof BeeperScheduledMessageContent)) {
            return false;
        }
        BeeperScheduledMessageContent other = (BeeperScheduledMessageContent)o;
        java.lang.String v1 = null;
        java.lang.String v2 = null;
        v1 = getTargetRoomID();
        v2 = other.getTargetRoomID();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        // Delay is a primitive long compared with !=, so it has no null case.
        long v3 = 0;
        long v4 = 0;
        v3 = getDelay();
        v4 = other.getDelay();
        if (v3 != v4) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getTargetRoomID(), getDelay()});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BeeperScheduledMessageContent").append("{");
        b.append("TargetRoomID:").append(getTargetRoomID()).append(",");
        // Example: room !r:x with delay 500 prints as
        // BeeperScheduledMessageContent{TargetRoomID:!r:x,Delay:500,}, leaving a comma after the
        // last field.
        b.append("Delay:").append(getDelay()).append(",");
        b.append("}");
        return b.toString();
    }
}
