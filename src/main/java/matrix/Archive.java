/*
 * Java proxy for a native record with two fields, Done and ReadMarkers, reached through refnum.
 * Every getter and setter is a native call, so no value is cached in Java. Loading the class runs
 * Matrix.touch() first, so the native side is set up before any method runs.
 */
package matrix;

import go.Seq;

@SuppressWarnings("all")
public final class Archive implements Seq.Proxy {
    static { Matrix.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing native object; the other constructor asks __New to create a fresh one.
     */
    public Archive(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Archive() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native Done getDone();
    public final native void setDone(Done v);
    
    public final native ReadMarkers getReadMarkers();
    public final native void setReadMarkers(ReadMarkers v);
    
    /**
     * Compares field values rather than refnum, so proxies of distinct native objects can be
     * equal. Since Done.equals accepts any Done, the Done check only separates null from non-null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Archive)) {
            return false;
        }
        Archive other = (Archive)o;
        Done v1 = null;
        Done v2 = null;
        v1 = getDone();
        v2 = other.getDone();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        ReadMarkers v3 = null;
        ReadMarkers v4 = null;
        v3 = getReadMarkers();
        v4 = other.getReadMarkers();
        if (v3 == null) {
            if (v4 != null) {
                return false;
            }
        } else if (!v3.equals(v4)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getDone(), getReadMarkers()});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Archive").append("{");
        b.append("Done:").append(getDone()).append(",");
        b.append("ReadMarkers:").append(getReadMarkers()).append(",");
        b.append("}");
        return b.toString();
    }
}
