/*
 * Holds package-wide constants and native-backed variables, and nests the proxy classes through
 * which Java calls native implementations of CryptoHelperWithStateKey, MatrixAPI and
 * MatrixCallbacks. Loading the class initialises Seq, the async and shared packages, and then this
 * package's native side, in that order. The record classes call touch() from their static
 * initializers to trigger this first.
 */
package matrix;

import go.Seq;

public abstract class Matrix {
    /**
     * The private constructor and the abstract modifier keep the class from being instantiated.
     */
    private Matrix() {}
    
    /**
     * Has no body; calling it loads the class, which runs the static block below once per class
     * loader.
     */
    public static void touch() {}
    
    private static native void _init();
    
    static {
        // Dependencies are touched before _init, so Seq and the async and shared packages are
        // loaded before this package's native setup runs.
        Seq.touch();
        async.Async.touch();
        shared.Shared.touch();
        _init();
    }
    
    /**
     * These are compile-time constants, so other classes inline their values, and changing one
     * means rebuilding those classes.
     */
    public static final String PushKeyKey = "push_key";
    
    public static final String LegacyPusherDisabledKey = "legacy_pusher_disabled";
    
    public static final String FirstSyncDoneKey = "first_sync_done";
    
    public static final String KeyBackupDoneKey = "key_backup_done";
    
    public static final String PaginationEndFlag = "EOF";
    
    /**
     * Unlike the constants above, these are native variables: each get reads the value on the
     * native side and each set replaces it there.
     */
    public static native String getHistoricalContentKey();
    public static native void setHistoricalContentKey(String v);
    
    public static native String getDoublePuppetSourceContentKey();
    public static native void setDoublePuppetSourceContentKey(String v);
    
    public static native void errorToHuman(Exception err);
    
    public static native String getRecoveryCodeMetadataCreationTimestampKey();
    public static native void setRecoveryCodeMetadataCreationTimestampKey(String v);
    
    public static native String getRecoveryCodeMetadataBackedUpKey();
    public static native void setRecoveryCodeMetadataBackedUpKey(String v);
    
    public static native boolean getDebugDelayDecryption();
    public static native void setDebugDelayDecryption(boolean v);
    
    public static native String getFullFilter();
    public static native void setFullFilter(String v);
    
    public static native String getCryptoOnlyFilter();
    public static native void setCryptoOnlyFilter(String v);
    
    /**
     * Shared error values kept natively. Reading one returns an Exception object, and setting one
     * replaces it for later readers.
     */
    public static native Exception getErrInCatchup();
    public static native void setErrInCatchup(Exception v);
    
    public static native Exception getErrNotInitialized();
    public static native void setErrNotInitialized(Exception v);
    
    public static native Exception getErrSecretIsEmpty();
    public static native void setErrSecretIsEmpty(Exception v);
    
    /**
     * Wraps a native implementation of CryptoHelperWithStateKey. Because the interface has no
     * methods, the proxy only tracks its refnum.
     */
    public static final class proxyCryptoHelperWithStateKey implements Seq.Proxy, matrix.CryptoHelperWithStateKey {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxyCryptoHelperWithStateKey(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    }
    
    /**
     * Lets Java call a native MatrixAPI implementation: each interface method is declared native
     * and runs on the object named by refnum.
     */
    public static final class proxyMatrixAPI implements Seq.Proxy, matrix.MatrixAPI {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxyMatrixAPI(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        @Override public native void updateUIAuthToken(String token);
        
        @Override public native long decryptFile(String ciphertextFile, String extra, String filename);
        
        @Override public native FileForClientUploadResult prepareFileForClientUpload(String path, String roomID, String mxc, String filename);
        
        @Override public native void configureRequestRetries(long maxTime, long initialDelay);
        
        @Override public native String beginResetCrossSigning(String authJSON);
    }
    
    /**
     * A native MatrixCallbacks implementation exposed to Java; calling any method here forwards
     * its arguments to native code. Methods that take an async.DoneCallback pass that callback
     * along with the payload bytes.
     */
    public static final class proxyMatrixCallbacks implements Seq.Proxy, matrix.MatrixCallbacks {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxyMatrixCallbacks(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        @Override public native void onSync(byte[] response, async.DoneCallback done, long since);
        
        @Override public native void trackAnalytics(String event, byte[] props);
        
        @Override public native void verificationCancelled(String transactionID, String reason, String reasonCode);
        
        @Override public native void verificationDone(String transactionID);
        
        @Override public native void verificationRequested(String transactionID, String fromUser, String fromDevice);
        
        @Override public native void verificationReady(String transactionID, String ourFlowID, boolean supportsSas, boolean supportsScanQRCode, byte[] otherFlowTypes);
        
        @Override public native void showSAS(String transactionID, String emojis, String emojiDescriptions);
        
        @Override public native void qrCodeScanned(String transactionID);
        
        @Override public native void recoveryCodeGenerated(String recoveryKey, String keyID);
        
        @Override public native void onMatrixState(byte[] st);
        
        @Override public native void onBackfillState(byte[] st);
        
        @Override public native void onDecryptedEvents(byte[] decryptedRooms, async.DoneCallback done);
        
        @Override public native void onBackfill(String json, byte[] return_, async.DoneCallback done);
        
        @Override public native void displayNotification(byte[] n, async.DoneCallback done);
    }
}
