/*
 * Proxy for a native pusher request record with app ID and push key strings and two push option
 * flags. Accessors are native calls on the object named by refnum, and equality, hashing and
 * printing use all four fields.
 */
package matrix;

import go.Seq;

@SuppressWarnings("all")
public final class ContentPusherRequest implements Seq.Proxy {
    static { Matrix.touch(); }
    
    private final int refnum;
    
    /**
     * Returns the reference number after Seq.incGoRef counts a new reference.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an object that already exists natively; the no-argument constructor creates one with
     * __New.
     */
    public ContentPusherRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ContentPusherRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native java.lang.String getAppID();
    public final native void setAppID(java.lang.String v);
    
    public final native java.lang.String getPushKey();
    public final native void setPushKey(java.lang.String v);
    
    public final native boolean getSendWakeupPushes();
    public final native void setSendWakeupPushes(boolean v);
    
    public final native boolean getSendEveryEventPushes();
    public final native void setSendEveryEventPushes(boolean v);
    
    /**
     * Two requests are equal when app ID and push key match null-safely and both flags agree.
     * refnum is ignored, so separate native objects with the same values compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ContentPusherRequest)) {
            return false;
        }
        ContentPusherRequest other = (ContentPusherRequest)o;
        java.lang.String v1 = null;
        java.lang.String v2 = null;
        v1 = getAppID();
        v2 = other.getAppID();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getPushKey();
        v2 = other.getPushKey();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        boolean v3 = false;
        boolean v4 = false;
        v3 = getSendWakeupPushes();
        v4 = other.getSendWakeupPushes();
        if (v3 != v4) {
            return false;
        }
        v3 = getSendEveryEventPushes();
        v4 = other.getSendEveryEventPushes();
        if (v3 != v4) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The wake-up and every-event flags are boxed to Boolean, so the hash depends on all four
        // values in this order.
        return java.util.Arrays.hashCode(new Object[] {getAppID(), getPushKey(), getSendWakeupPushes(), getSendEveryEventPushes()});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ContentPusherRequest").append("{");
        // A request with AppID a, no push key and both flags off prints
        // ContentPusherRequest{AppID:a,PushKey:null,SendWakeupPushes:false,SendEveryEventPushes:false,}.
        b.append("AppID:").append(getAppID()).append(",");
        b.append("PushKey:").append(getPushKey()).append(",");
        b.append("SendWakeupPushes:").append(getSendWakeupPushes()).append(",");
        b.append("SendEveryEventPushes:").append(getSendEveryEventPushes()).append(",");
        b.append("}");
        return b.toString();
    }
}
