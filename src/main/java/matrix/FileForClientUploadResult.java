/*
 * Proxy for a native record describing a file prepared for upload: an upload URL, a local path, a
 * content type and file info as JSON bytes. MatrixAPI.prepareFileForClientUpload returns this
 * type. Equality and hashing treat the byte array by its content.
 */
package matrix;

import go.Seq;

@SuppressWarnings("all")
public final class FileForClientUploadResult implements Seq.Proxy {
    static { Matrix.touch(); }
    
    /**
     * Reference number naming the native object, registered with Seq.trackGoRef in both
     * constructors.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public FileForClientUploadResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public FileForClientUploadResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native java.lang.String getUnstableUploadURL();
    public final native void setUnstableUploadURL(java.lang.String v);
    
    public final native java.lang.String getFilePath();
    public final native void setFilePath(java.lang.String v);
    
    public final native java.lang.String getContentType();
    public final native void setContentType(java.lang.String v);
    
    /**
     * File info travels as raw bytes rather than as a parsed object.
     */
    public final native byte[] getFileInfoJSON();
    public final native void setFileInfoJSON(byte[] v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof FileForClientUploadResult)) {
            return false;
        }
        FileForClientUploadResult other = (FileForClientUploadResult)o;
        java.lang.String v1 = null;
        java.lang.String v2 = null;
        v1 = getUnstableUploadURL();
        v2 = other.getUnstableUploadURL();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        // The strings are checked in declaration order, each null-safely, before the bytes.
        v1 = getFilePath();
        v2 = other.getFilePath();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getContentType();
        v2 = other.getContentType();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        // Byte arrays are compared with Arrays.equals, so two results match when their bytes match
        // even if the array objects differ. Two null arrays also match.
        byte[] v3 = null;
        byte[] v4 = null;
        v3 = getFileInfoJSON();
        v4 = other.getFileInfoJSON();
        if (v3 == null) {
            if (v4 != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(v3, v4)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // deepHashCode hashes the byte array by content, which keeps hashCode consistent with the
        // Arrays.equals check; plain Arrays.hashCode would hash the array by identity.
        return java.util.Arrays.deepHashCode(new Object[] {getUnstableUploadURL(), getFilePath(), getContentType(), getFileInfoJSON()});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        b.append("FileForClientUploadResult").append("{");
        b.append("UnstableUploadURL:").append(getUnstableUploadURL()).append(",");
        b.append("FilePath:").append(getFilePath()).append(",");
        b.append("ContentType:").append(getContentType()).append(",");
        // StringBuilder.append(Object) prints the array as its type code and identity hash, such
        // as [B@ followed by hex digits, not its bytes.
        b.append("FileInfoJSON:").append(getFileInfoJSON()).append(",");
        b.append("}");
        return b.toString();
    }
}
