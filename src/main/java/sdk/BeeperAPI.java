package sdk;

import matrix.FileForClientUploadResult;

import shared.Callback;
import shared.Handle;
import shared.SDKReturnBytes;

/**
 * <p>
 * Sdk level API definition.
 * </p>
 *
 */
public interface BeeperAPI {
    /**
     * Accept the given message request. The {@code roomID} is the identifier of message
     * request room.
     *
     * @param roomID the room identifier
     * @param cb callback on result
     * @return task handle
     */
    shared.Handle acceptMessageRequest(String roomID, shared.Callback cb);

    /**
     * Accept the pending verification defined by the given {@code transactionID}.
     *
     * @param transactionID the tx id
     * @param callback callback on result
     * @return task handle
     */
    Handle acceptVerification(String transactionID, Callback callback);

    /**
     * Add a tag to the given {@code roomID}. The tag is defined by the {@code tag}
     * with the given {@code order}.
     *
     * @param roomID the room identifier
     * @param tag the tag
     * @param order the tag order
     * @param callback callback on result
     * @return task handle
     */
    Handle addRoomTag(String roomID, String tag, double order, Callback callback);

    /**
     * Archives the given room with the given {@code streamOrder}.
     *
     * @param accountId the account identifier
     * @param roomID the room identifier
     * @param streamOrder the room stream order
     * @param cb callback on result
     * @return task handle
     */
    shared.Handle archiveWithStreamOrder(String accountId, String roomID, long streamOrder, shared.Callback cb);

    /**
     * Archives the given room without a stream order.
     *
     * @param accountId the account identifier
     * @param roomID the room identifier
     * @param cb callback on result
     * @return task handle
     */
    shared.Handle archiveWithoutStreamOrder(String accountId, String roomID, shared.Callback cb);

    /**
     * Attempts to decrypt the specified event by ID.
     *
     * @param eventId the event identifier
     * @param callback callback on result
     * @return task handle
     */
    Handle attemptToDecryptEvent(String eventId, Callback callback);

    /**
     * Begin a file upload.
     *
     * @param path The URI to the file to upload
     * @param encrypted whether the upload is encrypted
     * @param callback callback on result
     * @return task handle
     */
    Handle beginFileUpload(String path, boolean encrypted, Callback callback);

    /**
     * Begins replacing the current cross-signing keys.
     *
     * @param uiAuthToken The UIA token to authorise the replacement
     * @return the result
     */
    String beginResetCrossSigning(String uiAuthToken);

    /**
     * Cancels the login process with given {@code accountId} and
     * {@code processId}.
     *
     * @param accountId the account identifier
     * @param processId the process identifier
     * @param cb the callback
     * @return task handle
     */
    shared.Handle bridgeLoginCancelProcess(String accountId, String processId, shared.Callback cb);

    /**
     * Submits cookies for a step of the given login process.
     *
     * @param accountId the account identifier
     * @param processId the process identifier
     * @param stepId the current step id
     * @param data the data
     * @param extra the extra value
     * @param cb the callback
     * @return task handle
     */
    shared.Handle bridgeLoginProcessSubmitCookies(String accountId, String processId, String stepId, byte[] data,
                                                  String extra, shared.Callback cb);

    /**
     * Submits the user input for the given step of the given login process.
     *
     * @param accountId the account identifier
     * @param processId the process identifier
     * @param stepId the current step id
     * @param input the input
     * @param cb the callback
     * @return task handle
     */
    shared.Handle bridgeLoginProcessSubmitUserInput(String accountId, String processId, String stepId, byte[] input,
                                                    shared.Callback cb);

    /**
     * Waits for the given step of the given login process.
     *
     * @param accountId the account identifier
     * @param processId the process identifier
     * @param stepId the current step id
     * @param cb the callback
     * @return task handle
     */
    shared.Handle bridgeLoginProcessWaitAndBlock(String accountId, String processId, String stepId,
                                                 shared.Callback cb);

    /**
     * Starts a bridge login process.
     *
     * @param accountId the account identifier
     * @param accountPrefix the account prefix
     * @param flowId the login flow identifier
     * @param replaceOk whether an existing account may be replaced
     * @param cb the callback
     * @return task handle
     */
    shared.Handle bridgeLoginStartProcess(String accountId, String accountPrefix, String flowId, boolean replaceOk,
                                          shared.Callback cb);

    /**
     * Build information as byte array.
     *
     * @return the encoded data
     */
    byte[] buildInfo();

    /**
     * Calls the bridge API of the given account.
     *
     * @param accountId the account identifier
     * @param nativeUrl the url
     * @param method the method
     * @param query the path query
     * @param payload the encoded data
     * @param callback callback on result
     * @return task handler
     */
    shared.Handle callBridgeAPI(String accountId, String nativeUrl, String method, String query, byte[] payload,
                                shared.Callback callback);

    /**
     * Used similarly to {@link BeeperAPI#callBridgeAPI}, but for
     * cloud API endpoints.
     *
     * @param nativeUrl the url
     * @param method the method
     * @param query the path query
     * @param payload the encoded data
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle callCloudBridgeAPI(String nativeUrl, String method, String query, byte[] payload,
                                     shared.Callback callback);

    /**
     * Cancel the pending verification defined by the given {@code transactionID}.
     *
     * @param transactionID the tx id
     * @param reason the reason why the verification process is cancelled
     * @param userID the user identifier
     * @param callback callback on result
     * @return task handle
     */
    Handle cancelVerification(String transactionID, String reason, String userID, Callback callback);

    /**
     * Complete a file upload.
     *
     * @param roomID the room identifier
     * @param mediaPath the media path
     * @param key the key
     * @param mimeType the mime type
     * @param updateCallback callback on transfer updates
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle completeFileUpload(String roomID, String mediaPath, String key, String mimeType,
                                     shared.TransferUpdateCallback updateCallback, shared.Callback callback);

    /**
     * Configure the request retries with given {@code numRetry} and {@code timeoutMilliSeconds}.
     *
     * @param numRetry the number of retries to do
     * @param timeoutMilliSeconds the timeout
     */
    void configureRequestRetries(long numRetry, long timeoutMilliSeconds);

    /**
     * Confirms that a QR code has been scanned.
     *
     * @param txnId The device verification transaction id
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle confirmQRCodeScanned(String txnId, shared.Callback callback);

    /**
     * Finishes replacing the current cross-signing keys started by
     * {@link BeeperAPI#beginResetCrossSigning}.
     *
     * @param uiAuthPayload the UIA payload
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle confirmResetCrossSigning(String uiAuthPayload, shared.Callback callback);

    /**
     * Confirm the SAS of the given verification.
     *
     * @param txnId The device verification transaction id
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle confirmSAS(String txnId, shared.Callback callback);

    /**
     * List all contacts of given {@code mxid} for the given {@code accountId}.
     *
     * @param mxid the matrix user identifier
     * @param accountId the associated account identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle contactList(String mxid, String accountId, shared.Callback callback);

    /**
     * List all contacts from all bridge accounts.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle contactListAllBridges(shared.Callback callback);

    /**
     * Create a DM room.
     *
     * @param accountId the account identifier
     * @param prefix the account prefix
     * @param mxid the matrix user identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle createDM(String accountId, String prefix, String mxid, shared.Callback callback);

    /**
     * Create a group.
     *
     * @param accountId the account identifier
     * @param prefix the account prefix
     * @param roomName the room name
     * @param metadata the metadata
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle createGroup(String accountId, String prefix, String roomName, byte[] metadata,
                              shared.Callback callback);

    /**
     * Create the room with the given {@code params}.
     *
     * @param params the room parameters
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle createRoom(byte[] params, shared.Callback callback);

    /**
     * Return the event order debug information of the given {@code roomId}.
     *
     * @param roomId the room identifier
     * @return the debug information
     */
    byte[] debugGetEventOrder(String roomId);

    /**
     * Returns debugging info from the SDK.
     *
     * @return debugging information
     */
    byte[] debugInfo();

    /**
     * Resets the push registration expiry.
     */
    void debugResetPushRegExpires();

    /**
     * Test slow FFI call.
     *
     * @param ms the delay in millisecond
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle debugTestSlowFFI(long ms, shared.Callback callback);

    /**
     * Decrypts a file.
     *
     * @param path the path
     * @param fd the input file
     * @param outFd the output file
     * @return the result code
     */
    long decryptFile(String path, String fd, String outFd);

    /**
     * Deletes the bridge account identified by the given {@code accountId}.
     *
     * @param accountId the account identifier
     * @param barr the bridge
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle deleteBridgeAccount(String accountId, String barr, shared.Callback callback);

    /**
     * Delete a profile field value.
     *
     * @param mxid the field
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle deleteProfileField(String mxid, shared.Callback callback);

    /**
     * Deletes the specified room.
     *
     * @param roomID the room identifier
     * @param removeFromConversationList whether to remove it from the conversation list
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle deleteRoom(String roomID, boolean removeFromConversationList, shared.Callback callback);

    /**
     * Delete a tag from the given {@code roomID}. The tag is defined by the
     * {@code tag}.
     *
     * @param roomID the room identifier
     * @param tag the tag to delete
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle deleteRoomTag(String roomID, String tag, shared.Callback callback);

    /**
     * Disables all content pushers.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle disableAllContentPushers(shared.Callback callback);

    /**
     * Disables the pusher based on the given {@code deviceIdentifier} and {@code pushKey} and
     * {@code pusherAppId}.
     *
     * @param deviceIdentifier the device identifier
     * @param pushKey the push identifier
     * @param pusherAppId the pusher identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle disablePusher(String deviceIdentifier, String pushKey, String pusherAppId, shared.Callback callback);

    /**
     * Disconnects the given bridge account.
     *
     * @param accountId the account identifier
     * @param barr the bridge
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle disconnectBridgeAccount(String accountId, String barr, shared.Callback callback);

    /**
     * Dismiss the pending verification defined by the given {@code transactionID}.
     *
     * @param transactionID the tx id
     * @param callback callback on result
     * @return the task handle
     */
    shared.Handle dismissVerification(String transactionID, shared.Callback callback);

    /**
     * Downloads a file.
     *
     * @param path the media path
     * @param fd the file
     * @param destination the destination
     * @param updateCallback callback on transfer updates
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle download(String path, String fd, String destination, shared.TransferUpdateCallback updateCallback,
                           shared.Callback callback);

    /**
     * Enables the content pusher based on the given {@code deviceIdentifier} and {@code pushKey} and
     * {@code pusherAppId}.
     *
     * @param deviceIdentifier the device identifier
     * @param pushKey the push identifier
     * @param pusherAppId the pusher identifier
     * @param enabled whether it should be enabled
     * @param withPlaintextPreviews whether plaintext previews are included
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle enableContentPusher(String deviceIdentifier, String pushKey, String pusherAppId,
                                      boolean enabled, boolean withPlaintextPreviews, shared.Callback callback);

    /**
     * Enables the pusher based on the given {@code deviceIdentifier} and {@code pushKey} and
     * {@code pusherAppId}.
     *
     * @param deviceIdentifier the device identifier
     * @param pushKey the push identifier
     * @param pusherAppId the pusher identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle enablePusher(String deviceIdentifier, String pushKey, String pusherAppId, shared.Callback callback);

    /**
     * Exports the account database to the given {@code path}.
     *
     * @param path the destination path
     */
    void exportAccountDB(String path);

    /**
     * Fetches data for a rageshake.
     *
     * @param appName The app name
     * @param isPrev the second value
     * @param withState whether state is included
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchDataForRageshake(String appName, String isPrev, boolean withState, shared.Callback callback);

    /**
     * Fetch a room event by id.
     *
     * @param roomId the room identifier
     * @param eventId the event identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchEvent(String roomId, String eventId, shared.Callback callback);

    /**
     * Fetches the context of the given event.
     *
     * @param roomId the room identifier
     * @param eventId the event identifier
     * @param limit the count limit
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchEventContext(String roomId, String eventId, long limit, shared.Callback callback);

    /**
     * Fetches latest event relation
     *
     * @param roomId the room identifier
     * @param eventId the event identifier
     * @param relatedType the related type
     * @param eventType the event type
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchLatestRelation(String roomId, String eventId, String relatedType, String eventType,
                                      shared.Callback callback);

    /**
     * Fetches messages of the given room.
     *
     * @param roomID the room identifier
     * @param lastToken the last received token
     * @param filter the filter
     * @param dir the direction
     * @param limit the count limit
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchMessages(String roomID, String lastToken, String filter, boolean dir, long limit,
                                shared.Callback callback);

    /**
     * Fetch the room state for the given room identifier.
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchRoomState(String roomID, shared.Callback callback);

    /**
     * Fetches a room state event.
     *
     * @param roomID the room identifier
     * @param eventID the event identifier
     * @param stateKey the event state key
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle fetchRoomStateEvent(String roomID, String eventID, String stateKey, shared.Callback callback);

    /**
     * Generates a transaction id.
     *
     * @param roomID the room identifier
     * @param eventType the event type
     * @return the generated transaction id
     */
    String generateTransactionID(String roomID, String eventType);

    /**
     * Get account data with its {@code type}.
     *
     * @param type the account data type
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getAccountData(String type, shared.Callback callback);

    /**
     * Gets all bridge accounts.
     *
     * @return encoded data
     */
    byte[] getAllBridgeAccounts();

    /**
     * Get all bridge states.
     *
     * @return encoded data
     */
    byte[] getAllBridgeStates();

    /**
     * Get the bridge login flows.
     *
     * @param featuredOnly the bridge
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getBridgeLoginFlows(String featuredOnly, shared.Callback callback);

    /**
     * Gets the bridge state of the given {@code accountId}.
     *
     * @param accountId the account identifier
     * @return encoded data
     */
    byte[] getBridgeState(String accountId);

    /**
     * Gets all available bridges.
     *
     * @return encoded data
     */
    byte[] getBridges();

    /**
     * Get delayed events.
     *
     * @param delayId the delay identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getDelayedEvents(String delayId, shared.Callback callback);

    /**
     * Gets all the devices with their metadata.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getDevicesWithMetadata(shared.Callback callback);

    /**
     * Gets the feature flags.
     *
     * @return feature flags.
     */
    byte[] getFeatures();

    /**
     * Gets the identifiers.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getIdentifiers(shared.Callback callback);

    /**
     * Gets the IDs of all rooms the user has joined.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getJoinedRoomIDs(shared.Callback callback);

    /**
     * Request a preview of the given {@code url}.
     *
     * @param url the url
     * @param roomId the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getLinkPreview(String url, String roomId, shared.Callback callback);

    /**
     * Retrieves the memory stats.
     *
     * @return encoded memory stats.
     */
    byte[] getMemStats();

    /**
     * Get the profile information of the given {@code mxid}.
     *
     * @param mxid the matrix user identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getProfile(String mxid, shared.Callback callback);

    /**
     * Get a profile field value.
     *
     * @param mxid The user's MXID
     * @param key Field name
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getProfileField(String mxid, String key, shared.Callback callback);

    /**
     * Gets the provisioning capabilities of the given {@code prefix}.
     *
     * @param prefix the account prefix
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getProvisioningCapabilities(String prefix, shared.Callback callback);

    /**
     * Gets the recovery code.
     *
     * @return The recovery code
     */
    String getRecoveryCode();

    /**
     * Get room account data with its {@code type}.
     *
     * @param roomId the room identifier
     * @param type the account data type
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getRoomAccountData(String roomId, String type, shared.Callback callback);

    /**
     * Get room summary.
     *
     * @param roomId the room identifier
     * @param option the option
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getRoomSummary(String roomId, String option, shared.Callback callback);

    /**
     * List all current user sessions.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle getSessions(shared.Callback callback);

    /**
     * Gets the SDK state.
     *
     * @return The bytes representing the state
     */
    byte[] getState();

    /**
     * Handle a push event.
     *
     * @param payload the payload
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle handlePush(byte[] payload, shared.Callback callback);

    /**
     * Handle a push event with catchup.
     *
     * @param pl the payload
     * @param cb callback on result
     * @return task handle
     */
    shared.Handle handlePushWithCatchup(byte[] pl, shared.Callback cb);

    /**
     * Handle scanned QR code data.
     *
     * @param qrCodeDataBase64 QR code data
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle handleScannedQRData(byte[] qrCodeDataBase64, shared.Callback callback);

    /**
     * Notifies that the end of the room's timeline has been hit.
     *
     * @param roomID the room identifier
     */
    void hitEndOfRoom(String roomID);

    /**
     * Notifies that the end of the room's timeline has been hit.
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle hitEndOfRoomWithState(String roomID, shared.Callback callback);

    /**
     * Import an image pack.
     *
     * @param json the json payload
     * @param roomId the room identifier
     * @param eventId the event identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle importImagePack(String json, String roomId, String eventId, shared.Callback callback);

    /**
     * Check whether the username is available.
     *
     * @param userIdOrMXID userIdOrMXID
     * @param mxid mxid
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle isUsernameAvailable(String userIdOrMXID, String mxid, shared.Callback callback);

    /**
     * Join a room.
     *
     * @param userIdOrMXID the mxid
     * @param mxid the matrix user identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle joinRoom(String userIdOrMXID, String mxid, shared.Callback callback);

    /**
     * Join the room by its identifier.
     *
     * @param roomIDOrAlias the room identifier or alias
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle joinRoomByID(String roomIDOrAlias, shared.Callback callback);

    /**
     * Leave the given room.
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle leaveRoom(String roomID, shared.Callback callback);

    /**
     * Link an identifier with OIDC.
     *
     * @param idOrMXID the id or mxid
     * @param platform the platform
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle linkIdentifierWithOIDC(String idOrMXID, String platform, shared.Callback callback);

    /**
     * List image packs.
     *
     * @param prefix the account prefix
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle listImagePacks(String prefix, String roomID, shared.Callback callback);

    /**
     * Open the management room.
     *
     * @param accountId the account identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle localOpenManagementRoom(String accountId, shared.Callback callback);

    /**
     * Register login step with given {@code accountId} and given {@code stepId}.
     *
     * @param accountId the account identifier
     * @param stepId the login step
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginStepRegister(String accountId, String stepId, shared.Callback callback);

    /**
     * Send a login step response.
     *
     * @param data the encoded data
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginStepResponse(String data, shared.Callback callback);

    /**
     * Login with an {@code accessToken}.
     *
     * @param userID the user identifier
     * @param identityProvider the identity provider
     * @param accessToken the access token
     * @param deviceID the device identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginWithAccessToken(String userID, String identityProvider, String accessToken, String deviceID,
                                       shared.Callback callback);

    /**
     * Log in a user with an email.
     *
     * @param mxid the matrix user identifier
     * @param password the password
     * @param asUsername username flag
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginWithEmail(String mxid, String password, boolean asUsername, shared.Callback callback);

    /**
     * Log in a user with Google SSO.
     *
     * @param idpToken the idp token
     * @param deviceId the device identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginWithGoogleSSO(String idpToken, String deviceId, shared.Callback callback);

    /**
     * Log in a user with OIDC.
     *
     * @param userInputURI User input uri
     * @param returnUri Return uri
     * @param codeVerifier code verifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginWithOIDC(String userInputURI, String returnUri, String codeVerifier, shared.Callback callback);

    /**
     * Login with a {@code token}.
     *
     * @param deviceId the device identifier
     * @param token the token
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginWithToken(String deviceId, String token, shared.Callback callback);

    /**
     * Log in a user with its username and {@code password}.
     *
     * @param mxid the matrix user identifier
     * @param password the password
     * @param identityProvider the identity provider
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle loginWithUsername(String mxid, String password, String identityProvider, shared.Callback callback);

    /**
     * Logout the user.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle logout(shared.Callback callback);

    /**
     * Logout all other sessions.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle logoutOtherSessions(shared.Callback callback);

    /**
     * Logout a specific session.
     *
     * @param sessionId the session identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle logoutSession(String sessionId, shared.Callback callback);

    /**
     * Mark the specified room as read.
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle markRead(String roomID, shared.Callback callback);

    /**
     * Marks the recovery code as backed up.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle markRecoveryCodeBackedUp(shared.Callback callback);

    /**
     * Mark the specified room as unread.
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle markUnread(String roomID, shared.Callback callback);

    /**
     * Mute a room.
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle muteRoom(String roomID, shared.Callback callback);

    /**
     * To be called when the network changes.
     *
     * @param reachable whether the network is reachable
     */
    void networkChanged(boolean reachable);

    /**
     * Run a one time migration of the chat visibility.
     */
    void oneTimeChatVisibilityMigration();

    /**
     * Pings the SDK.
     *
     * @return the ping result.
     */
    boolean ping();

    /**
     * Prepares a file for client upload.
     *
     * @param roomID    The room id of the target room
     * @param mediaPath path to local file
     * @param mimeType  mime type of file
     * @param fileName  the file name
     * @return FileForClientUploadResult
     */
    FileForClientUploadResult prepareFileForClientUpload(String roomID, String mediaPath, String mimeType,
                                                         String fileName);

    /**
     * Prepare the SDK for sending a message into a specific room.
     *
     * @param roomID the room identifier
     */
    void prepareSendMessage(String roomID);

    /**
     * Preview an image pack.
     *
     * @param accountId the account identifier
     * @param packName the pack name
     * @param packs the packs
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle previewImagePack(String accountId, String packName, String packs, shared.Callback callback);

    /**
     * Pumps decryption once.
     *
     * @param callback callback on result
     * @return task handle.
     */
    shared.Handle pumpDecryptionOnce(shared.Callback callback);

    /**
     * Puts a state event to Matrix directly.
     *
     * @param evtPayload the event payload
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle putStateEventToMatrixDirectly(byte[] evtPayload, shared.Callback callback);

    /**
     * Reconfigures the feature flags.
     */
    void reconfigureFeatures();

    /**
     * Resets the crypto state of the SDK.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle resetCrypto(shared.Callback callback);

    /**
     * Resets network connections.
     */
    void resetNetworkConnections();

    /**
     * Resolve the identifier {@code idOrMXID}.
     *
     * @param accountId the account identifier
     * @param idOrMXID the id or mxid
     * @param prefix the account prefix
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle resolveIdentifier(String accountId, String idOrMXID, String prefix, shared.Callback callback);

    /**
     * Resolves an identifier on all bridges.
     *
     * @param extKey the ext key
     * @param cb callback on result
     * @return task handle
     */
    shared.Handle resolveIdentifierAllBridges(String extKey, shared.Callback cb);

    /**
     * Searches the user directory.
     *
     * @param userIdOrMXID the user id or mxid
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle searchUserDirectory(String userIdOrMXID, shared.Callback callback);

    /**
     * Search for users.
     *
     * @param accountId the account identifier
     * @param q the query
     * @param prefix the account prefix
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle searchUsers(String accountId, String q, String prefix, shared.Callback callback);

    /**
     * Search for users from all bridges.
     *
     * @param query the query
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle searchUsersAllBridges(String query, shared.Callback callback);

    /**
     * Sends an event to the given room.
     *
     * @param outgoingMessageBytes the event
     * @param roomId the roomId
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle sendEvent(byte[] outgoingMessageBytes, String roomId, shared.Callback callback);

    /**
     * Send an event with a delay.
     *
     * @param jsonPayload the payload
     * @param eventType the event type
     * @param timerMs the delay
     * @param callback callback on result
     * @return task handle.
     */
    shared.Handle sendEventWithDelay(byte[] jsonPayload, String eventType, long timerMs, shared.Callback callback);

    /**
     * Send a read receipt.
     *
     * @param eventId the event identifier
     * @param roomIDOrAlias the room identifier or alias
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle sendReadReceipt(String eventId, String roomIDOrAlias, shared.Callback callback);

    /**
     * Sends a state event.
     *
     * @param jsonPayload the state
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle sendStateEvent(byte[] jsonPayload, shared.Callback callback);

    /**
     * Set account data with its given {@code type} and {@code json}.
     *
     * @param type the account data type
     * @param json the data
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setAccountData(String type, byte[] json, shared.Callback callback);

    /**
     * Sets the anonymous user id.
     *
     * @param id the anonymous id
     */
    void setAnonymousUserID(String id);

    /**
     * Set an avatar.
     *
     * @param mediaUri the avatar media identifier
     * @param protocol the protocol
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setAvatar(String mediaUri, String protocol, shared.Callback callback);

    /**
     * Changes the given {@code chatVisibilityStatus} of the given {@code roomId}.
     *
     * @param roomId the room identifier
     * @param chatVisibilityStatus the chat visibility status
     */
    void setChatVisibilityRule(String roomId, String chatVisibilityStatus);

    /**
     * Sets the chat visibility rules.
     * @param rules The rules
     */
    void setChatVisibilityRules(String rules);

    /**
     * Set a new display name.
     *
     * @param mxid the display name
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setDisplayName(String mxid, shared.Callback callback);

    /**
     * Set the state of the given {@code flag}.
     *
     * @param flag the flag
     * @param on whether to set it on
     */
    void setFeatureFlag(String flag, boolean on);

    /**
     * Set the fully read marker.
     *
     * @param roomID the room identifier
     * @param eventID the event identifier
     * @param streamOrderBytes the flag
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setFullyReadMarker(String roomID, String eventID, boolean streamOrderBytes,
                                     shared.Callback callback);

    /**
     * Set the profile field to value.
     *
     * @param key Field name
     * @param jsonPayload the json payload
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setProfileField(String key, byte[] jsonPayload, shared.Callback callback);

    /**
     * Sets whether the push app sandbox is used.
     *
     * @param value the sandbox flag
     */
    void setPushAppSandbox(boolean value);

    /**
     * Sets a reminder.
     *
     * @param roomId the room identifier
     * @param remindAt the reminder time
     * @param eventId the event identifier
     * @param dismissOnEvent the dismissal flag
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setReminder(String roomId, long remindAt, String eventId, boolean dismissOnEvent,
                              shared.Callback callback);

    /**
     * Sets room account data.
     *
     * @param roomId the room identifier
     * @param type the account data type
     * @param jsonData the encoded data
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle setRoomAccountData(String roomId, String type, byte[] jsonData, shared.Callback callback);

    /**
     * Starts the SDK.
     */
    void start();

    /**
     * Starts a bridge.
     *
     * @param prefix the account prefix
     * @return the result
     */
    SDKReturnBytes startBridge(String prefix);

    /**
     * Start verification.
     *
     * @param txId the tx id
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle startVerification(String txId, shared.Callback callback);

    /**
     * Start a SAS verification process.
     *
     * @param txId the tx id
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle startSAS(String txId, shared.Callback callback);

    /**
     * Stops the SDK.
     */
    void stop();

    /**
     * Stops a bridge with the given prefix.
     *
     * @param prefix the prefix
     */
    void stopBridge(String prefix);

    /**
     * Synchronizes the key backup once.
     *
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle syncKeyBackupOnce(shared.Callback callback);

    /**
     * Transfer the session of the given {@code accountId} from the cloud.
     *
     * @param accountId the account identifier
     * @param prefix the account prefix
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle transferSessionFromCloud(String accountId, String prefix, shared.Callback callback);

    /**
     * Unlinks an identifier.
     *
     * @param identifierType the identifier type
     * @param identifier the identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle unlinkIdentifier(String identifierType, String identifier, shared.Callback callback);

    /**
     * Unmute a room
     *
     * @param roomID the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle unmuteRoom(String roomID, shared.Callback callback);

    /**
     * Updates the given delayed event with the provided {@code action}.
     *
     * @param eventId the event identifier
     * @param action the action
     * @param callback the callback
     * @return task handle
     */
    shared.Handle updateDelayedEvent(String eventId, String action, shared.Callback callback);

    /**
     * Update the UI auth token.
     *
     * @param authToken the auth token
     */
    void updateUIAuthToken(String authToken);

    /**
     * Notify the room about typing.
     *
     * @param roomId the room identifier
     * @param typing whether the user is typing
     * @param timeout the timeout
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle userTyping(String roomId, boolean typing, long timeout, shared.Callback callback);

    /**
     * Verify with keys.
     *
     * @param userId target user id
     * @param deviceId target device id
     * @param recoveryCode target recovery code
     * @param deviceKey target key
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle verifyWithKeys(String userId, String deviceId, String recoveryCode, String deviceKey,
                                 shared.Callback callback);

    /**
     * Verify with a recovery code.
     *
     * @param recoveryCode The recovery code
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle verifyWithRecoveryCode(String recoveryCode, shared.Callback callback);

    /**
     * Notify the SDK that the chat is being viewed.
     *
     * @param roomId the room identifier
     * @param callback callback on result
     * @return task handle
     */
    shared.Handle viewingChat(String roomId, shared.Callback callback);
}
