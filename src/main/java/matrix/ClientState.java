/*
 * Proxy for a native client status record: access token and homeserver strings, a recovery-code
 * timestamp as a long, and eleven boolean flags covering verification, key setup, initialization,
 * sync and crash state. Every accessor is a native call, so each read reflects the native object
 * at that moment. equals, hashCode and toString all walk the same fourteen fields in declaration
 * order.
 */
package matrix;

import go.Seq;

@SuppressWarnings("all")
public final class ClientState implements Seq.Proxy {
    static { Matrix.touch(); }
    
    /**
     * Reference number of the native object. Both constructors register it with Seq.trackGoRef
     * before the proxy is used.
     */
    private final int refnum;
    
    /**
     * Returns refnum after Seq.incGoRef records one more reference to it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public ClientState(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Asks native code for a fresh object through __New, then registers it the same way as the
     * wrapping constructor.
     */
    public ClientState() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * These getter and setter pairs hold no Java state; each call reads or writes the native
     * object.
     */
    public final native java.lang.String getAccessToken();
    public final native void setAccessToken(java.lang.String v);
    
    public final native java.lang.String getHomeserver();
    public final native void setHomeserver(java.lang.String v);
    
    public final native boolean getVerified();
    public final native void setVerified(boolean v);
    
    public final native boolean getSubscriptionRequired();
    public final native void setSubscriptionRequired(boolean v);
    
    public final native boolean getSecretStorage();
    public final native void setSecretStorage(boolean v);
    
    public final native boolean getCrossSigning();
    public final native void setCrossSigning(boolean v);
    
    public final native boolean getKeyBackup();
    public final native void setKeyBackup(boolean v);
    
    public final native boolean getInitialized();
    public final native void setInitialized(boolean v);
    
    /**
     * EarlyInitialized and Initialized are independent flags, and this class enforces no order
     * between them.
     */
    public final native boolean getEarlyInitialized();
    public final native void setEarlyInitialized(boolean v);
    
    public final native boolean getFirstSyncDone();
    public final native void setFirstSyncDone(boolean v);
    
    public final native boolean getHasBackedUpCode();
    public final native void setHasBackedUpCode(boolean v);
    
    public final native long getRecoveryCodeGeneratedAt();
    public final native void setRecoveryCodeGeneratedAt(long v);
    
    public final native boolean getCryptoResetRequired();
    public final native void setCryptoResetRequired(boolean v);
    
    public final native boolean getCrashed();
    public final native void setCrashed(boolean v);
    
    /**
     * Compares field by field and returns false at the first difference, so at most 28 native
     * getter calls run, two per field. Strings use a null-safe equals; booleans and the long use
     * !=. refnum is never compared.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ClientState)) {
            return false;
        }
        ClientState other = (ClientState)o;
        // v1 and v2 are reused for both string fields, v3 and v4 for every boolean, and v5 and v6
        // for RecoveryCodeGeneratedAt, which is checked between HasBackedUpCode and
        // CryptoResetRequired.
        java.lang.String v1 = null;
        java.lang.String v2 = null;
        v1 = getAccessToken();
        v2 = other.getAccessToken();
        // Two nulls match and a null never matches a non-null; otherwise String.equals decides.
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getHomeserver();
        v2 = other.getHomeserver();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        boolean v3 = false;
        boolean v4 = false;
        // Booleans compare with !=, so they have no null case.
        v3 = getVerified();
        v4 = other.getVerified();
        if (v3 != v4) {
            return false;
        }
        v3 = getSubscriptionRequired();
        v4 = other.getSubscriptionRequired();
        if (v3 != v4) {
            return false;
        }
        v3 = getSecretStorage();
        v4 = other.getSecretStorage();
        if (v3 != v4) {
            return false;
        }
        v3 = getCrossSigning();
        v4 = other.getCrossSigning();
        if (v3 != v4) {
            return false;
        }
        v3 = getKeyBackup();
        v4 = other.getKeyBackup();
        if (v3 != v4) {
            return false;
        }
        v3 = getInitialized();
        v4 = other.getInitialized();
        if (v3 != v4) {
            return false;
        }
        v3 = getEarlyInitialized();
        v4 = other.getEarlyInitialized();
        if (v3 != v4) {
            return false;
        }
        v3 = getFirstSyncDone();
        v4 = other.getFirstSyncDone();
        if (v3 != v4) {
            return false;
        }
        v3 = getHasBackedUpCode();
        v4 = other.getHasBackedUpCode();
        if (v3 != v4) {
            return false;
        }
        long v5 = 0;
        long v6 = 0;
        v5 = getRecoveryCodeGeneratedAt();
        v6 = other.getRecoveryCodeGeneratedAt();
        if (v5 != v6) {
            return false;
        }
        v3 = getCryptoResetRequired();
        v4 = other.getCryptoResetRequired();
        if (v3 != v4) {
            return false;
        }
        // Crashed is the last field checked, so reaching return true means all fourteen matched.
        v3 = getCrashed();
        v4 = other.getCrashed();
        if (v3 != v4) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Boxes all fourteen values, in the same order equals checks them, into Arrays.hashCode,
        // so states that equals accepts get the same hash. Reordering this list changes hash
        // values but not equality.
        return java.util.Arrays.hashCode(new Object[] {getAccessToken(), getHomeserver(), getVerified(), getSubscriptionRequired(), getSecretStorage(), getCrossSigning(), getKeyBackup(), getInitialized(), getEarlyInitialized(), getFirstSyncDone(), getHasBackedUpCode(), getRecoveryCodeGeneratedAt(), getCryptoResetRequired(), getCrashed()});
    }
    
    @Override public java.lang.String toString() {
        StringBuilder b = new StringBuilder();
        // A fresh state prints starting with
        // ClientState{AccessToken:null,Homeserver:null,Verified:false, and ending with
        // Crashed:false,}, since a null string is appended as null.
        b.append("ClientState").append("{");
        b.append("AccessToken:").append(getAccessToken()).append(",");
        b.append("Homeserver:").append(getHomeserver()).append(",");
        b.append("Verified:").append(getVerified()).append(",");
        b.append("SubscriptionRequired:").append(getSubscriptionRequired()).append(",");
        b.append("SecretStorage:").append(getSecretStorage()).append(",");
        b.append("CrossSigning:").append(getCrossSigning()).append(",");
        b.append("KeyBackup:").append(getKeyBackup()).append(",");
        b.append("Initialized:").append(getInitialized()).append(",");
        b.append("EarlyInitialized:").append(getEarlyInitialized()).append(",");
        b.append("FirstSyncDone:").append(getFirstSyncDone()).append(",");
        b.append("HasBackedUpCode:").append(getHasBackedUpCode()).append(",");
        b.append("RecoveryCodeGeneratedAt:").append(getRecoveryCodeGeneratedAt()).append(",");
        b.append("CryptoResetRequired:").append(getCryptoResetRequired()).append(",");
        b.append("Crashed:").append(getCrashed()).append(",");
        b.append("}");
        return b.toString();
    }
}
