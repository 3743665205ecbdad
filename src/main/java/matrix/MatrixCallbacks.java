/*
 * Callback set that extends bridges.BridgesCallbacks. It re-declares four of that interface's
 * methods and adds ones for device verification steps, recovery codes, state updates and decrypted
 * events. Several methods carry an async.DoneCallback, and Matrix.proxyMatrixCallbacks implements
 * the interface with native methods.
 */
package matrix;

@SuppressWarnings("all")
public interface MatrixCallbacks extends bridges.BridgesCallbacks {
    @Override
    void onSync(byte[] _response, async.DoneCallback _done, long since);
    
    @Override
    void trackAnalytics(String event, byte[] props);
    
    void verificationCancelled(String transactionID, String reason, String reasonCode);
    
    void verificationDone(String transactionID);
    
    void verificationRequested(String transactionID, String fromUser, String fromDevice);
    
    /**
     * Payloads such as verification flow types, state and notifications arrive as byte arrays, and
     * decoding them is left to the implementation.
     */
    void verificationReady(String transactionID, String ourFlowID, boolean supportsSas, boolean supportsScanQRCode, byte[] otherFlowTypes);
    
    void showSAS(String transactionID, String emojis, String emojiDescriptions);
    
    void qrCodeScanned(String transactionID);
    
    void recoveryCodeGenerated(String recoveryKey, String keyID);
    
    void onMatrixState(byte[] st);
    
    void onBackfillState(byte[] st);
    
    void onDecryptedEvents(byte[] decryptedRooms, async.DoneCallback done);
    
    @Override
    void onBackfill(String json, byte[] return_, async.DoneCallback done);
    
    @Override
    void displayNotification(byte[] n, async.DoneCallback done);
}
