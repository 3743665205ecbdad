/*
 * Wraps a Go options value made of three boolean flags, UpdateRooms, UpdateMembers and
 * SendBackfillStateEvents, each read and set through native accessors keyed by refnum. Callers
 * either create one with the no-argument constructor and then set the flags, or adopt a refnum
 * that Go already owns.
 */
package bridges;

// Java proxy for a Go ResyncOptions object, tracked through its refnum.
public final class ResyncOptions implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public ResyncOptions(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public ResyncOptions() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // property: SendBackfillStateEvents
    public final native boolean getSendBackfillStateEvents();

    public final native void setSendBackfillStateEvents(boolean v);

    // property: UpdateMembers
    public final native boolean getUpdateMembers();

    public final native void setUpdateMembers(boolean v);

    // property: UpdateRooms
    public final native boolean getUpdateRooms();

    public final native void setUpdateRooms(boolean v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ResyncOptions)) {
            return false;
        }
        ResyncOptions that = (ResyncOptions)o;
        //UpdateRooms
        if (this.getUpdateRooms() != that.getUpdateRooms()) {
            return false;
        }
        //UpdateMembers
        if (this.getUpdateMembers() != that.getUpdateMembers()) {
            return false;
        }
        //SendBackfillStateEvents
        if (this.getSendBackfillStateEvents() != that.getSendBackfillStateEvents()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag boxes to a Boolean, which hashes true to 1231 and false to 1237. With all
        // three false, the result is ((31 + 1237) · 31 + 1237) · 31 + 1237 = 1258132.
        return java.util.Arrays.hashCode(new Object[]{getUpdateRooms(), getUpdateMembers(), getSendBackfillStateEvents()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ResyncOptions").append("{");
        // The output looks like
        // ResyncOptions{UpdateRooms:true,UpdateMembers:false,SendBackfillStateEvents:false,}, with
        // a comma before the closing brace.
        b.append("UpdateRooms:").append(getUpdateRooms()).append(",");
        b.append("UpdateMembers:").append(getUpdateMembers()).append(",");
        b.append("SendBackfillStateEvents:").append(getSendBackfillStateEvents()).append(",");
        return b.append("}").toString();
    }
}
