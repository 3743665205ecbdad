/*
 * Gives Java control over a Go typing tracker, which can be created fresh or adopted from a Go
 * refnum and then started or stopped through native calls. It carries no readable state, so
 * equality and hashing treat all instances alike.
 */
package bridges;

// Java proxy for a Go TypingTracker object, tracked through its refnum.
public final class TypingTracker implements go.Seq.Proxy {
    static { Bridges.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * The Go object is made by __NewTypingTracker, and the proxy registers its refnum only after
     * that call returns.
     */
    public TypingTracker() { this.refnum = __NewTypingTracker(); go.Seq.trackGoRef(refnum, this); }

    private static native int __NewTypingTracker();

    public TypingTracker(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    // Start starts the typing tracker.
    public native void start();

    // Stop stops the typing tracker.
    public native void stop();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TypingTracker)) {
            return false;
        }
        TypingTracker that = (TypingTracker)o;
        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TypingTracker").append("{");
        return b.append("}").toString();
    }
}
