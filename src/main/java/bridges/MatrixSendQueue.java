/*
 * Gives Java a handle to a Go send queue that takes SyncPayload values and can be told to stop
 * once drained. Only the int constructor exists, so each instance adopts a refnum that Go already
 * supplied.
 */
package bridges;

import shared.SyncPayload;

// Java proxy for a Go MatrixSendQueue object, tracked through its refnum.
public final class MatrixSendQueue implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public MatrixSendQueue(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public native void send(SyncPayload payload, boolean flag);

    // Stops the queue once it is empty.
    public native void stopWhenEmpty();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MatrixSendQueue)) {
            return false;
        }
        MatrixSendQueue that = (MatrixSendQueue)o;
        // No properties are compared, so any two MatrixSendQueue instances are equal, and every
        // one hashes to 1, the Arrays.hashCode of an empty array.
        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MatrixSendQueue").append("{");
        return b.append("}").toString();
    }
}
