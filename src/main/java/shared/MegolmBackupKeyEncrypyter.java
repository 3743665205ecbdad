/*
 * Implements LocalMatrixEncrypter by handing all four string operations to native code bound to
 * one Go-side object. The object is either built from a key and secret byte pair passed to the
 * native constructor, or obtained by wrapping an existing refnum. In both cases go.Seq tracking
 * starts once refnum is assigned.
 */
package shared;

import bridges.LocalMatrixEncrypter;

import go.Seq;

public final class MegolmBackupKeyEncrypyter implements Seq.Proxy, LocalMatrixEncrypter
{
    static { Shared.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public MegolmBackupKeyEncrypyter(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * The key and secret arrays go straight to native code inside the constructor, and the Java
     * instance keeps no field for them.
     */
    public MegolmBackupKeyEncrypyter(byte[] key, byte[] secret) { this.refnum = __NewMegolmBackupKeyEncrypyter(key, secret); Seq.trackGoRef(refnum, this); }
    
    
    private static native int __NewMegolmBackupKeyEncrypyter(byte[] key, byte[] secret);
    
    @Override public native String decryptString(String cipherText);
    
    @Override public native String deterministicEncryptString(String value);
    
    @Override public native String deterministicEncryptStringHash(String value);
    
    @Override public native String encryptString(String value);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MegolmBackupKeyEncrypyter)) {
            return false;
        }
        MegolmBackupKeyEncrypyter that = (MegolmBackupKeyEncrypyter)o;
                
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MegolmBackupKeyEncrypyter").append("{");
                return b.append("}").toString();
    }
}
