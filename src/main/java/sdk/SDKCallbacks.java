/*
 * Gathers the callbacks from the shared, Matrix and bridge callback interfaces into one type and
 * redeclares each of them, so one implementation receives every event the SDK reports. Several
 * methods receive a DoneCallback alongside their payload, while the rest take only data.
 */
package sdk;

import async.DoneCallback;

import bridges.BridgesCallbacks;

import matrix.MatrixCallbacks;

/**
 * Master interface for all application-level callbacks.
 *
 */
public interface SDKCallbacks extends shared.SDKCallbacks, MatrixCallbacks, BridgesCallbacks {
    @Override
    void displayNotification(byte[] payload, DoneCallback done);

    @Override
    void onBackfill(String roomId, byte[] data, DoneCallback done);

    @Override
    void onBackfillState(byte[] state);

    @Override
    void onBridgeAccountRemoved(String bridge, String accountId);

    @Override
    void onBridgeAccountUpdated(String bridge, String accountId, byte[] data);

    @Override
    void onDecryptedEvents(byte[] events, DoneCallback done);

    @Override
    void onMatrixState(byte[] state);

    /**
     * Besides the payload and DoneCallback, each sync call carries a sync number.
     */
    @Override
    void onSync(byte[] data, DoneCallback done, long syncNumber);

    @Override
    void qrCodeScanned(String transactionId);

    @Override
    void recoveryCodeGenerated(String recoveryCode, String source);

    @Override
    void showSAS(String transactionId, String emojis, String decimals);

    @Override
    void trackAnalytics(String event, byte[] properties);

    @Override
    void verificationCancelled(String transactionId, String reason, String userId);

    @Override
    void verificationDone(String transactionId);

    /**
     * Passes flags for scanning and for showing a QR code together with the QR data.
     */
    @Override
    void verificationReady(String transactionId, String userId, boolean canScanQR, boolean canShowQR, byte[] qrData);

    @Override
    void verificationRequested(String transactionId, String userId, String deviceId);
}
