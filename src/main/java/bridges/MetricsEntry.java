/*
 * Carries a single Metric string held on the Go side, which Java reads and writes through native
 * accessors keyed by refnum. Equality, hashing and the text form all derive from that one string,
 * fetched from Go again on every call.
 */
package bridges;

// Java proxy for a Go MetricsEntry object, tracked through its refnum.
public final class MetricsEntry implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public MetricsEntry(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public MetricsEntry() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // property: Metric
    public final native String getMetric();

    public final native void setMetric(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MetricsEntry)) {
            return false;
        }
        MetricsEntry that = (MetricsEntry)o;
        //Metric
        {
            String x = this.getMetric();
            String y = that.getMetric();
            // Null on both sides counts as a match, and null on only one side returns false before
            // String.equals is reached.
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
        return java.util.Arrays.hashCode(new Object[]{getMetric()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MetricsEntry").append("{");
        // A null Metric prints as Metric:null, which gives MetricsEntry{Metric:null,}.
        b.append("Metric:").append(getMetric()).append(",");
        return b.append("}").toString();
    }
}
