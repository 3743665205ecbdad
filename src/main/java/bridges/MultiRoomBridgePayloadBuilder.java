/*
 * Lets Java create or adopt a Go payload builder object. The class exposes nothing beyond
 * construction, so a Java holder can only keep the handle alive and pass its refnum on through
 * incRefnum.
 */
package bridges;

// Java proxy for a Go MultiRoomBridgePayloadBuilder object, tracked through its refnum.
public final class MultiRoomBridgePayloadBuilder implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public MultiRoomBridgePayloadBuilder(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    /**
     * Asks Go for a new object through __New and registers the returned refnum.
     */
    public MultiRoomBridgePayloadBuilder() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MultiRoomBridgePayloadBuilder)) {
            return false;
        }
        MultiRoomBridgePayloadBuilder that = (MultiRoomBridgePayloadBuilder)o;
        // There are no fields to compare, so every instance equals every other and hashCode is
        // always 1.
        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MultiRoomBridgePayloadBuilder").append("{");
        return b.append("}").toString();
    }
}
