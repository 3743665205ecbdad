/*
 * Holds three strings on the Go side, a raw message plus a formatted notification and title, each
 * reached through its own native getter and setter keyed by refnum. equals, hashCode and toString
 * visit the fields in the order RawMessage, FormattedNotification, FormattedTitle, which differs
 * from the order the accessors are declared in. Each visit crosses into Go separately, so one
 * equals call makes up to six native reads.
 */
package bridges;

// Java proxy for a Go NotificationJSON object, tracked through its refnum.
public final class NotificationJSON implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public NotificationJSON(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public NotificationJSON() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // property: FormattedNotification
    public final native String getFormattedNotification();

    public final native void setFormattedNotification(String v);

    // property: FormattedTitle
    public final native String getFormattedTitle();

    public final native void setFormattedTitle(String v);

    // property: RawMessage
    public final native String getRawMessage();

    public final native void setRawMessage(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NotificationJSON)) {
            return false;
        }
        NotificationJSON that = (NotificationJSON)o;
        //RawMessage
        {
            String x = this.getRawMessage();
            String y = that.getRawMessage();
            // A null on both sides matches, and the two blocks below follow the same rule.
            if (x == null) {
                if (y != null) {
                    return false;
                }
            } else if (!x.equals(y)) {
                return false;
            }
        }
        //FormattedNotification
        {
            String x = this.getFormattedNotification();
            String y = that.getFormattedNotification();
            if (x == null) {
                if (y != null) {
                    return false;
                }
            } else if (!x.equals(y)) {
                return false;
            }
        }
        //FormattedTitle
        {
            String x = this.getFormattedTitle();
            String y = that.getFormattedTitle();
            if (x == null) {
                if (y != null) {
                    return false;
                }
            } else if (!x.equals(y)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the three strings in equals order, with null counting as 0, so three
        // nulls give 31 · 31 · 31 = 29791.
        return java.util.Arrays.hashCode(new Object[]{getRawMessage(), getFormattedNotification(), getFormattedTitle()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NotificationJSON").append("{");
        b.append("RawMessage:").append(getRawMessage()).append(",");
        b.append("FormattedNotification:").append(getFormattedNotification()).append(",");
        b.append("FormattedTitle:").append(getFormattedTitle()).append(",");
        return b.append("}").toString();
    }
}
