/*
 * Pairs a byte array with an SDKError in a Go-side object behind a go.Seq refnum. Native getters
 * and setters move each value across the bridge, and four native methods taking Exceptions or raw
 * bytes each return an SDKReturnBytes. Equality and hashing compare the bytes by content and the
 * error through SDKError's equals and hashCode.
 */
package shared;

import go.Seq;

public final class SDKReturnBytes implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public SDKReturnBytes(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public SDKReturnBytes() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native byte[] getData();
    public final native void setData(byte[] v);
    
    public final native SDKError getError();
    public final native void setError(SDKError v);
    
    public native SDKReturnBytes setDisplayError(Exception err);
    
    public native SDKReturnBytes withError(Exception upstream);
    
    public native SDKReturnBytes withInternalError(Exception upstream);
    
    public native SDKReturnBytes withRawJSON(byte[] j, Exception m);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SDKReturnBytes)) {
            return false;
        }
        SDKReturnBytes that = (SDKReturnBytes)o;
        
        // Arrays.equals compares the length and each byte, so two distinct arrays with equal
        // contents match; a null array matches only null.
        if (this.getData() == null) {
            if (that.getData() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(this.getData(), that.getData())) {
            return false;
        }
        
        if (this.getError() == null) {
            if (that.getError() != null) {
                return false;
            }
        } else if (!this.getError().equals(that.getError())) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // The bytes are first reduced to one int by Arrays.hashCode, which gives 0 for null, so
        // equal contents give equal hashes, as equals requires.
        return java.util.Arrays.hashCode(new Object[] {
            java.util.Arrays.hashCode(getData()), getError(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SDKReturnBytes").append("{");
        b.append("Data:").append(getData()).append(",");
        b.append("Error:").append(getError()).append(",");
                return b.append("}").toString();
    }
}
