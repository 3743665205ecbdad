/*
 * Bundles an internal error string, a display error string and a retry flag in a Go-side object
 * behind a go.Seq refnum. Equality compares both strings null-safely and then the flag with !=, in
 * that order. SDKReturnBytes calls this equals when it compares its own error fields.
 */
package shared;

import go.Seq;

public final class SDKError implements Seq.Proxy
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public SDKError(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public SDKError() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getInternalError();
    public final native void setInternalError(String v);
    
    public final native String getDisplayError();
    public final native void setDisplayError(String v);
    
    public final native boolean getCanRetry();
    public final native void setCanRetry(boolean v);
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SDKError)) {
            return false;
        }
        SDKError that = (SDKError)o;
        
        // InternalError is checked first and DisplayError second; a null on one side only fails.
        if (this.getInternalError() == null) {
            if (that.getInternalError() != null) {
                return false;
            }
        } else if (!this.getInternalError().equals(that.getInternalError())) {
            return false;
        }
        
        if (this.getDisplayError() == null) {
            if (that.getDisplayError() != null) {
                return false;
            }
        } else if (!this.getDisplayError().equals(that.getDisplayError())) {
            return false;
        }
        
        // CanRetry is a primitive boolean, compared with !=.
        if (this.getCanRetry() != that.getCanRetry()) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // With both strings null and CanRetry true, the hash is 31*(31*31+0)+1231 = 31022.
        return java.util.Arrays.hashCode(new Object[] {
            getInternalError(), getDisplayError(), getCanRetry(),
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SDKError").append("{");
        // Null strings print as null, e.g.
        // SDKError{InternalError:null,DisplayError:x,CanRetry:true,}.
        b.append("InternalError:").append(getInternalError()).append(",");
        b.append("DisplayError:").append(getDisplayError()).append(",");
        b.append("CanRetry:").append(getCanRetry()).append(",");
                return b.append("}").toString();
    }
}
