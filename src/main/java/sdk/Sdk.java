/*
 * Exposes a native SDK to Java through static native functions and three nested proxy classes.
 * Loading the class runs a static block that touches the Seq, Shared, Async, Bridges and Matrix
 * classes so their own static initializers run, and only then calls _init. The static functions
 * create or configure BeeperAPI instances, set process-wide build and runtime values, trigger
 * diagnostics, and convert text between markdown, HTML and content bytes. Each proxy holds a
 * reference number for an object on the native side, registers that number with Seq when
 * constructed, and routes each of its interface methods to native code.
 */
package sdk;

import async.Async;
import async.DoneCallback;

import bridges.Bridges;

import go.Seq;

import matrix.FileForClientUploadResult;
import matrix.Matrix;

import shared.Callback;
import shared.Handle;
import shared.SDKReturnBytes;
import shared.Shared;
import shared.TransferUpdateCallback;

/**
 * Holds only static members and nested proxy classes. The private constructor means code outside
 * this class can neither instantiate nor subclass it, so all use goes through the static methods.
 */
public abstract class Sdk {
    /**
     * These three are compile-time String constants, so Java copies their text into any class that
     * references them when that class is compiled; changing a value here needs those callers
     * recompiled to see the new text.
     */
    public static final String EventBridgeLoginCancelled = "Bridge Login Cancelled";
    public static final String EventBridgeLoginStarted = "Bridge Login Started";
    public static final String EventBridgeLoginStepCompleted = "Bridge Login Step Completed";

    // Dependent packages must be initialized before this one
    static {
        // Calling touch on each dependency forces that class to load and run its static
        // initializer first. The order of these lines is what guarantees the dependencies are
        // initialized before _init runs below.
        Seq.touch();
        Shared.touch();
        Async.touch();
        Bridges.touch();
        Matrix.touch();
        // Native setup for this class runs here, once per class load, after every dependency above
        // has been touched.
        _init();
    }

    /**
     * Never called from outside the class, so no Sdk instance can be created by callers.
     */
    private Sdk() {
    } // uninstantiable

    // touch is used for initialization
    public static void touch() {
    }

    /**
     * Private, so the static block above is the only caller in the shown code.
     */
    private static native void _init();

    /**
     * Takes the same eleven arguments in the same order as getAndConfigureBeeperSDK. The
     * eventHandler and logger are Java objects handed to native code, which can later call back
     * into them through the SDKCallbacks and Logger interfaces. Any failure is signalled only in
     * native code, since no checked exception is declared.
     */
    public static native BeeperAPI newBeeperSDKForTests(String dataDir, String id, String homeserver, String trackingID, String deviceID, String pickleKey, boolean useCrypto, boolean useBridges, boolean preloadBridges, SDKCallbacks eventHandler, Logger logger);

    /**
     * Returns the BeeperAPI interface rather than a concrete class, so the caller may receive a
     * proxyBeeperAPI whose every method is native. The same three boolean switches and two
     * callback objects as the test variant are passed straight through.
     */
    public static native BeeperAPI getAndConfigureBeeperSDK(String dataDir, String id, String homeserver, String trackingID, String deviceID, String pickleKey, boolean useCrypto, boolean useBridges, boolean preloadBridges, SDKCallbacks eventHandler, Logger logger);

    /**
     * Pairs with getAllowCreateTestSDKs below: the flag is stored in native state, not in a Java
     * field, so it is shared across the whole process and reading it always goes back through
     * native code.
     */
    public static native void setAllowCreateTestSDKs(boolean b);

    public static native boolean getAllowCreateTestSDKs();

    /**
     * Pairs with getUseDataTempDir; as with the test-SDK flag, the boolean lives in native state
     * rather than in a Java field.
     */
    public static native void setUseDataTempDir(boolean b);

    public static native boolean getUseDataTempDir();

    /**
     * The three build-info setters each store one string natively, and the matching getters below
     * read the stored value back. A getter called before its setter returns whatever the native
     * side holds by default.
     */
    public static native void setBuildTime(String s);

    public static native void setGitCommit(String s);

    public static native void setGitBranch(String s);

    public static native String getBuildTime();

    public static native String getGitCommit();

    public static native String getGitBranch();

    /**
     * Returned as a Java long, so the native value crosses the boundary as a signed 64-bit number.
     */
    public static native long getGOMAXPROCS();

    /**
     * All three runtime values are passed in one call as signed longs; nothing on the Java side
     * checks their range, so negative or zero inputs reach native code unchanged.
     */
    public static native void setRuntimeValues(long cfgclFrequency, long gomaxProcs, long gctraceFrequency);

    /**
     * Takes a single long and returns nothing, so the caller gets no confirmation of whether the
     * limit was applied.
     */
    public static native void setMemoryLimit(long remaining);

    /**
     * Only the directory is supplied; file names and the moment of capture are decided by native
     * code.
     */
    public static native void setStderrCaptureDirectory(String dataDir);

    public static native void segfault();

    public static native void crash();

    /**
     * No arguments and no return value; the caller cannot tell from Java how much memory was
     * reclaimed.
     */
    public static native void gc();

    /**
     * Each profile dump writes to a caller-supplied path and returns nothing, so a failed write
     * produces no Java return value to inspect.
     */
    public static native void dumpProfile(String name, String path);

    /**
     * The seconds argument is a long; the call itself has no callback, so any waiting for the
     * profile to finish happens inside native code.
     */
    public static native void dumpCPUProfile(String path, long seconds);

    /**
     * The boolean is passed through unchanged, so the caller chooses per call whether a collection
     * is requested as part of the dump.
     */
    public static native void dumpMemoryProfile(String path, boolean gc);

    /**
     * Produces raw bytes rather than a String, so callers must decode the result themselves;
     * msgtype travels alongside the markdown unchanged.
     */
    public static native byte[] markdownToContent(String markdown, String msgtype);

    /**
     * Takes and returns plain Strings, unlike markdownToContent, which returns bytes.
     */
    public static native String htmlToMarkdown(String html);

    public static native String textToHTML(String text);

    /**
     * Represents a native-side SDKCallbacks implementation in Java. Java code that holds this
     * object and calls one of its methods is calling native code for the object identified by
     * refnum, which is how native callbacks can be passed around as ordinary SDKCallbacks values.
     */
    public static final class proxySDKCallbacks implements Seq.Proxy, SDKCallbacks {
        /**
         * Final, so one proxy always refers to the same native object; the same number is
         * registered with Seq and returned by incRefnum.
         */
        private final int refnum;

        public proxySDKCallbacks(int refnum) {
            this.refnum = refnum;
            // Registering in the constructor means Seq records the pairing of refnum and this
            // proxy as soon as it exists, before any method is called.
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public final int incRefnum() {
            // Bumps the count that Seq keeps for refnum, then returns that same number, so passing
            // this proxy back to native code reuses the existing reference instead of creating a
            // new one.
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        @Override
        public native void onBackfill(String handler, byte[] requestJSON, DoneCallback callback);

        @Override
        public native void onBackfillState(byte[] statesJSON);

        @Override
        public native void onBridgeAccountUpdated(String bridgeID, String accountID, byte[] account);

        @Override
        public native void onBridgeAccountRemoved(String bridgeID, String accountID);

        @Override
        public native void onDecryptedEvents(byte[] userEventJSON, DoneCallback testHandle);

        @Override
        public native void onMatrixState(byte[] userEventJSON);

        /**
         * Along with the state bytes and a DoneCallback, this carries a long of flags that arrives
         * unchanged from the native caller.
         */
        @Override
        public native void onSync(byte[] MatrixState, DoneCallback callback, long flags);

        @Override
        public native void verificationRequested(String transactionID, String fromUserID, String fromDeviceID);

        /**
         * Delivers two capability booleans and a JSON byte array together in one call, so a
         * receiver sees readiness and supported methods at once.
         */
        @Override
        public native void verificationReady(String transactionID, String otherDeviceID, boolean supportEmoji, boolean supportScanQR, byte[] recoveryCodeViewModelJSON);

        @Override
        public native void verificationCancelled(String transactionID, String userID, String reason);

        @Override
        public native void showSAS(String transactionID, String emojiCSV, String decimalCSV);

        @Override
        public native void verificationDone(String transactionID);

        @Override
        public native void qrCodeScanned(String transactionID);

        @Override
        public native void trackAnalytics(String eventName, byte[] Data);

        @Override
        public native void recoveryCodeGenerated(String recoveryCode, String transactionID);

        /**
         * Like onBackfill and onDecryptedEvents, this passes a DoneCallback, so completion is
         * reported separately from the call's return.
         */
        @Override
        public native void displayNotification(byte[] notification, DoneCallback testHandle);
    }

    /**
     * Represents a native Logger in Java, built the same way as proxySDKCallbacks: a final refnum
     * registered with Seq at construction and returned by incRefnum.
     */
    public static final class proxyLogger implements Seq.Proxy, Logger {
        private final int refnum;

        public proxyLogger(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        @Override
        public native long write(byte[] logs);
    }

    /**
     * Represents a native BeeperAPI object. Most methods take a Callback and return a Handle, so
     * results arrive asynchronously through the callback while the Handle is returned at once; the
     * rest return a value directly or return nothing.
     */
    public static final class proxyBeeperAPI implements Seq.Proxy, BeeperAPI {
        private final int refnum;

        public proxyBeeperAPI(int refnum) {
            this.refnum = refnum;
            // As in the other proxies, Seq records the refnum and this object at construction, so
            // the native object is reachable from Java for as long as this proxy is used.
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public final int incRefnum() {
            // Returns the unchanged refnum after incrementing its count in Seq, matching the other
            // two proxies.
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        @Override
        public native String beginResetCrossSigning(String password);

        @Override
        public native void hitEndOfRoom(String roomID);

        /**
         * Unlike hitEndOfRoom just above, which returns nothing, this variant takes a Callback and
         * returns a Handle, so the caller can receive a result.
         */
        @Override
        public native Handle hitEndOfRoomWithState(String roomID, Callback cb);

        @Override
        public native byte[] debugGetEventOrder(String roomID);

        @Override
        public native byte[] buildInfo();

        @Override
        public native byte[] debugInfo();

        @Override
        public native void exportAccountDB(String exportRoot);

        /**
         * Returns an SDKReturnBytes object directly instead of using a Callback, so the call
         * completes before returning, while stopBridge returns nothing.
         */
        @Override
        public native SDKReturnBytes startBridge(String bridge);

        @Override
        public native void stopBridge(String bridge);

        @Override
        public native byte[] getAllBridgeStates();

        @Override
        public native byte[] getAllBridgeAccounts();

        @Override
        public native byte[] getBridgeState(String bridge);

        @Override
        public native byte[] getBridges();

        @Override
        public native void updateUIAuthToken(String string);

        @Override
        public native void configureRequestRetries(long numberOfRetries, long intervalMillis);

        @Override
        public native void debugResetPushRegExpires();

        @Override
        public native void reconfigureFeatures();

        /**
         * Returns a boolean directly, making it one of the few synchronous checks on this
         * interface.
         */
        @Override
        public native boolean ping();

        @Override
        public native void resetNetworkConnections();

        @Override
        public native void networkChanged(boolean isConnected);

        @Override
        public native void oneTimeChatVisibilityMigration();

        @Override
        public native void setFeatureFlag(String flag, boolean enabled);

        @Override
        public native void setAnonymousUserID(String userID);

        /**
         * Synchronous: the four strings go in and a FileForClientUploadResult comes straight back,
         * without a Callback or Handle.
         */
        @Override
        public native FileForClientUploadResult prepareFileForClientUpload(String path, String mimeType, String fileName, String fileID);

        @Override
        public native Handle debugTestSlowFFI(long durationMS, Callback cb);

        @Override
        public native Handle startVerification(String accessToken, Callback cb);

        @Override
        public native Handle acceptVerification(String transactionID, Callback cb);

        @Override
        public native Handle cancelVerification(String transactionID, String code, String reason, Callback cb);

        @Override
        public native Handle startSAS(String transactionID, Callback cb);

        @Override
        public native Handle dismissVerification(String transactionID, Callback cb);

        @Override
        public native Handle confirmQRCodeScanned(String transactionID, Callback cb);

        @Override
        public native Handle confirmSAS(String transactionID, Callback cb);

        @Override
        public native Handle handleScannedQRData(byte[] qrData, Callback cb);

        @Override
        public native void start();

        @Override
        public native void stop();

        @Override
        public native void prepareSendMessage(String roomID);

        /**
         * Direction is passed as a String and batchCount as a long, both forwarded to native code
         * without Java-side validation.
         */
        @Override
        public native Handle fetchMessages(String roomID, String paginationToken, String direction, boolean refetch, long batchCount, Callback cb);

        @Override
        public native Handle handlePush(byte[] pushData, Callback cb);

        @Override
        public native Handle handlePushWithCatchup(byte[] pushData, Callback cb);

        @Override
        public native Handle logoutSession(String userID, Callback cb);

        @Override
        public native Handle setAccountData(String eventType, byte[] userEventJSON, Callback cb);

        @Override
        public native Handle setRoomAccountData(String roomID, String eventType, byte[] userEventJSON, Callback cb);

        @Override
        public native Handle markRecoveryCodeBackedUp(Callback cb);

        /**
         * Returns a long directly rather than using a Callback, so the caller waits for the whole
         * decryption.
         */
        @Override
        public native long decryptFile(String path, String iv, String hash);

        @Override
        public native Handle joinRoom(String room, String viaServer, Callback cb);

        @Override
        public native Handle joinRoomByID(String room, Callback cb);

        @Override
        public native Handle leaveRoom(String room, Callback cb);

        @Override
        public native Handle deleteRoom(String room, boolean delete, Callback cb);

        @Override
        public native Handle fetchDataForRageshake(String room, String eventID, boolean includeState, Callback cb);

        @Override
        public native Handle fetchRoomState(String room, Callback cb);

        @Override
        public native Handle fetchRoomStateEvent(String room, String eventType, String stateKey, Callback cb);

        @Override
        public native Handle fetchEvent(String room, String eventID, Callback cb);

        @Override
        public native Handle fetchEventContext(String room, String eventID, long surroundingEventCount, Callback cb);

        @Override
        public native Handle fetchLatestRelation(String room, String eventID, String eventType, String relType, Callback cb);

        /**
         * Returns the state as raw bytes synchronously, in contrast to the Callback-based fetch
         * methods around it.
         */
        @Override
        public native byte[] getState();

        @Override
        public native Handle sendStateEvent(byte[] stateEvent, Callback cb);

        @Override
        public native Handle putStateEventToMatrixDirectly(byte[] msg, Callback cb);

        @Override
        public native Handle getJoinedRoomIDs(Callback cb);

        @Override
        public native Handle getRoomSummary(String room, String server, Callback cb);

        @Override
        public native Handle sendReadReceipt(String room, String eventID, Callback cb);

        @Override
        public native Handle setFullyReadMarker(String room, String eventID, boolean hidden, Callback cb);

        @Override
        public native Handle verifyWithKeys(String userID, String deviceID, String key, String verificationData, Callback cb);

        @Override
        public native Handle verifyWithRecoveryCode(String recoveryCode, Callback cb);

        @Override
        public native String getRecoveryCode();

        @Override
        public native Handle resetCrypto(Callback cb);

        @Override
        public native Handle pumpDecryptionOnce(Callback cb);

        @Override
        public native Handle syncKeyBackupOnce(Callback cb);

        @Override
        public native Handle localOpenManagementRoom(String userID, Callback cb);

        @Override
        public native void setChatVisibilityRule(String userID, String visibilityRule);

        @Override
        public native void setChatVisibilityRules(String subset);

        @Override
        public native Handle enablePusher(String project, String endpoint, String appId, Callback cb);

        @Override
        public native Handle disablePusher(String project, String endpoint, String appID, Callback cb);

        @Override
        public native Handle disableAllContentPushers(Callback cb);

        @Override
        public native Handle enableContentPusher(String project, String endpoint, String appID, boolean e2e, boolean newIsUnread, Callback cb);

        @Override
        public native void setPushAppSandbox(boolean sandbox);

        @Override
        public native Handle logout(Callback cb);

        @Override
        public native Handle logoutOtherSessions(Callback cb);

        @Override
        public native Handle isUsernameAvailable(String requestedUsername, String server, Callback cb);

        @Override
        public native Handle loginWithUsername(String server, String requestedUsername, String password, Callback cb);

        @Override
        public native Handle loginWithEmail(String email, String text, boolean isSignIn, Callback cb);

        @Override
        public native Handle loginWithToken(String server, String requestedUsername, Callback cb);

        @Override
        public native Handle loginStepResponse(String response, Callback cb);

        @Override
        public native Handle loginWithOIDC(String server, String issuer, String clientID, Callback cb);

        @Override
        public native Handle loginWithGoogleSSO(String server, String text, Callback cb);

        @Override
        public native Handle loginWithAccessToken(String server, String deviceID, String displayName, String accessToken, Callback cb);

        @Override
        public native Handle loginStepRegister(String email, String password, Callback cb);

        @Override
        public native Handle bridgeLoginStartProcess(String bridgeID, String servicePrefix, String processType, boolean isRelaybot, Callback cb);

        @Override
        public native Handle bridgeLoginCancelProcess(String bridgeID, String loginProcessID, Callback cb);

        /**
         * The user input travels as a byte array, while the identifiers are Strings, so structured
         * input must already be serialized by the caller.
         */
        @Override
        public native Handle bridgeLoginProcessSubmitUserInput(String bridgeID, String loginProcessID, String stepID,
                byte[] userInput,
                Callback cb);

        @Override
        public native Handle bridgeLoginProcessWaitAndBlock(String bridgeID, String loginProcessID, String completionHandle, Callback cb);

        @Override
        public native Handle bridgeLoginProcessSubmitCookies(String bridgeID, String loginProcessID, String completionHandle, byte[] cookies, String url, Callback cb);

        @Override
        public native Handle getBridgeLoginFlows(String bridgeID, Callback cb);

        @Override
        public native Handle getProfile(String userID, Callback cb);

        @Override
        public native Handle getProfileField(String userID, String fieldKey, Callback cb);

        @Override
        public native Handle setDisplayName(String origText, Callback cb);

        @Override
        public native Handle setProfileField(String key, byte[] value, Callback cb);

        @Override
        public native Handle deleteProfileField(String key, Callback cb);

        @Override
        public native Handle setAvatar(String displayName, String mxc, Callback cb);

        @Override
        public native Handle setReminder(String room, long delay, String eventID, boolean isLeave, Callback cb);

        @Override
        public native Handle transferSessionFromCloud(String text, String data, Callback cb);

        @Override
        public native Handle searchUsers(String bridge, String query, String text, Callback cb);

        @Override
        public native Handle searchUsersAllBridges(String query, Callback cb);

        @Override
        public native Handle contactList(String bridge, String text, Callback cb);

        @Override
        public native Handle contactListAllBridges(Callback cb);

        @Override
        public native Handle searchUserDirectory(String query, Callback cb);

        @Override
        public native Handle resolveIdentifier(String bridge, String identifier, String createDM, Callback cb);

        @Override
        public native Handle resolveIdentifierAllBridges(String identifier, Callback cb);

        @Override
        public native Handle createDM(String bridge, String userID, String roomID, Callback cb);

        @Override
        public native Handle createGroup(String bridge, String name, String username, byte[] participantsJSON, Callback cb);

        @Override
        public native Handle sendEvent(byte[] event, String txnID, Callback cb);

        @Override
        public native Handle sendEventWithDelay(byte[] event, String txnID, long ms, Callback cb);

        @Override
        public native Handle getDelayedEvents(String roomID, Callback cb);

        @Override
        public native Handle updateDelayedEvent(String delayID, String action, Callback cb);

        @Override
        public native Handle muteRoom(String room, Callback cb);

        @Override
        public native Handle unmuteRoom(String room, Callback cb);

        @Override
        public native Handle archiveWithoutStreamOrder(String roomID, String serviceName, Callback cb);

        @Override
        public native Handle archiveWithStreamOrder(String roomID, String serviceName, long streamOrder, Callback cb);

        @Override
        public native Handle markRead(String roomID, Callback cb);

        @Override
        public native Handle markUnread(String roomID, Callback cb);

        @Override
        public native byte[] getFeatures();

        @Override
        public native Handle acceptMessageRequest(String roomID, Callback cb);

        @Override
        public native Handle viewingChat(String roomID, Callback cb);

        @Override
        public native Handle userTyping(String roomID, boolean typing, long timeout, Callback cb);

        @Override
        public native Handle callCloudBridgeAPI(String bridge, String method, String path, byte[] body, Callback cb);

        @Override
        public native Handle callBridgeAPI(String bridge, String method, String path, String query, byte[] body, Callback cb);

        @Override
        public native Handle attemptToDecryptEvent(String eventID, Callback cb);

        @Override
        public native String generateTransactionID(String userID, String deviceID);

        @Override
        public native Handle getDevicesWithMetadata(Callback cb);

        @Override
        public native Handle getSessions(Callback cb);

        @Override
        public native byte[] getMemStats();

        @Override
        public native Handle getLinkPreview(String url, String text, Callback cb);

        @Override
        public native Handle unlinkIdentifier(String userID, String deviceID, Callback cb);

        @Override
        public native Handle linkIdentifierWithOIDC(String userID, String deviceID, Callback cb);

        @Override
        public native Handle deleteRoomTag(String roomID, String tag, Callback cb);

        /**
         * Order is a double, the only floating-point parameter on this interface.
         */
        @Override
        public native Handle addRoomTag(String roomID, String tag, double order, Callback cb);

        @Override
        public native Handle getIdentifiers(Callback cb);

        @Override
        public native Handle getAccountData(String eventType, Callback cb);

        @Override
        public native Handle getRoomAccountData(String roomID, String eventType, Callback cb);

        @Override
        public native Handle deleteBridgeAccount(String bridgeID, String id, Callback cb);

        @Override
        public native Handle disconnectBridgeAccount(String bridgeID, String id, Callback cb);

        @Override
        public native Handle getProvisioningCapabilities(String servicePrefix, Callback cb);

        @Override
        public native Handle confirmResetCrossSigning(String transactionID, Callback cb);

        @Override
        public native Handle createRoom(byte[] roomRequest, Callback cb);

        @Override
        public native Handle importImagePack(String servicePrefix, String bridgeSlug, String userID, Callback cb);

        @Override
        public native Handle previewImagePack(String servicePrefix, String bridgeSlug, String userID, Callback cb);

        @Override
        public native Handle listImagePacks(String servicePrefix, String bridgeSlug, Callback cb);

        /**
         * Returns a Handle and reports through its Callback; completeFileUpload below is a
         * separate native call made afterwards by the caller.
         */
        @Override
        public native Handle beginFileUpload(String content, boolean isFile, Callback cb);

        /**
         * Takes two callbacks: transferUpdateReceiver for progress updates and cb for the final
         * result, so progress and completion are delivered through different objects.
         */
        @Override
        public native Handle completeFileUpload(String uploadID, String content, String fileName, String mimeType, TransferUpdateCallback transferUpdateReceiver, Callback cb);

        /**
         * Follows the same two-callback pattern as completeFileUpload, with progress sent to
         * transferUpdateReceiver and the outcome to cb.
         */
        @Override
        public native Handle download(String uploadID, String url, String fileName, TransferUpdateCallback transferUpdateReceiver, Callback cb);
    }
}
