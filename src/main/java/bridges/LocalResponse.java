/*
 * Wraps a Go response value so Java can read and set its status code and pass header codes and
 * bytes to it through native calls keyed by refnum. equals, hashCode and toString fetch StatusCode
 * from Go on every call, so they show the value at that moment.
 */
package bridges;

// Java proxy for a Go LocalResponse object, tracked through its refnum.
public final class LocalResponse implements go.Seq.Proxy, sdk.Logger {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Adopts a refnum that already names a Go object, and registers this proxy with go.Seq.
     */
    public LocalResponse(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public LocalResponse() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // property: StatusCode
    public final native long getStatusCode();

    public final native void setStatusCode(long v);

    public native void writeHeader(long code);

    @Override
    public native long write(byte[] data);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LocalResponse)) {
            return false;
        }
        LocalResponse that = (LocalResponse)o;
        //StatusCode
        if (this.getStatusCode() != that.getStatusCode()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A StatusCode of 200 hashes to 31 + 200 = 231.
        return java.util.Arrays.hashCode(new Object[]{getStatusCode()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LocalResponse").append("{");
        b.append("StatusCode:").append(getStatusCode()).append(",");
        return b.append("}").toString();
    }
}
