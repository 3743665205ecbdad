/*
 * Holds one Go value with a single FlowID string, read and written through native accessors keyed
 * by refnum. The no-argument constructor asks Go for a new object, while the int constructor
 * adopts an existing one. Both register the proxy with go.Seq, which tracks the Go object while
 * Java holds the proxy.
 */
package bridges;

// Java proxy for a Go LoginProcess object, tracked through its refnum.
public final class LoginProcess implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public LoginProcess(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public LoginProcess() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // property: FlowID
    public final native String getFlowID();

    public final native void setFlowID(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LoginProcess)) {
            return false;
        }
        LoginProcess that = (LoginProcess)o;
        //FlowID
        {
            String x = this.getFlowID();
            String y = that.getFlowID();
            // Two null FlowIDs count as equal, while a null on only one side makes the objects
            // unequal.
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
        // A null FlowID hashes to 31, because null counts as 0 in Arrays.hashCode.
        return java.util.Arrays.hashCode(new Object[]{getFlowID()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LoginProcess").append("{");
        b.append("FlowID:").append(getFlowID()).append(",");
        return b.append("}").toString();
    }
}
