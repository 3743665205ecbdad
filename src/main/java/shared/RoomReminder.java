/*
 * Stores a reminder time in milliseconds, a client string and a flag in a Go-side object, accessed
 * only through native go.Seq getters and setters. Equality checks RemindAtMs, then RemindAtClient
 * null-safely, then DismissOnIncomingMessage. Hashing and toString read the same three fields in
 * that order.
 */
package shared;

import go.Seq;

public final class RoomReminder implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public RoomReminder(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RoomReminder() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native long getRemindAtMs();
    public final native void setRemindAtMs(long v);
    
    public final native String getRemindAtClient();
    public final native void setRemindAtClient(String v);
    
    public final native boolean getDismissOnIncomingMessage();
    public final native void setDismissOnIncomingMessage(boolean v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RoomReminder)) {
            return false;
        }
        RoomReminder that = (RoomReminder)o;
        
        // Each getter is a native call, so this comparison fetches the value from both Go objects.
        if (this.getRemindAtMs() != that.getRemindAtMs()) {
            return false;
        }
        
        if (this.getRemindAtClient() == null) {
            if (that.getRemindAtClient() != null) {
                return false;
            }
        } else if (!this.getRemindAtClient().equals(that.getRemindAtClient())) {
            return false;
        }
        
        if (this.getDismissOnIncomingMessage() != that.getDismissOnIncomingMessage()) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // With RemindAtMs 0, a null client and the flag false, the hash is 31*(31*(31+0)+0)+1237 =
        // 31028.
        return java.util.Arrays.hashCode(new Object[] {
            getRemindAtMs(), getRemindAtClient(), getDismissOnIncomingMessage(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RoomReminder").append("{");
        b.append("RemindAtMs:").append(getRemindAtMs()).append(",");
        b.append("RemindAtClient:").append(getRemindAtClient()).append(",");
        // Booleans print as true or false, e.g. DismissOnIncomingMessage:false, before the closing
        // brace.
        b.append("DismissOnIncomingMessage:").append(getDismissOnIncomingMessage()).append(",");
                return b.append("}").toString();
    }
}
