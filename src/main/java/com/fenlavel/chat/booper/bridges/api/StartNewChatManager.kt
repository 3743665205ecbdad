/*
 * Starts direct and group chats on chat bridges, and finds which bridges reach a contact's phone
 * numbers, email addresses and Matrix IDs. Results are cached as lookup rows in the contact
 * database. Chat creation gets bridge API access from whoAmIProvider. It then calls either the
 * cloud BridgeApi for that bridge or, for groups routed locally, the BeeperSdk under a connected
 * account. Network discovery first gathers existing DMs, then queues one suspend lambda per
 * identifier and account that shouldSkipLookup lets through, and runs them all at once in the
 * caller's scope. Each lookup outcome, hit or miss, goes through storeLookup.
 * retrieveContactListForAccount writes rows per contact plus one refresh record per bridge.
 */
package com.fenlavel.chat.booper.bridges.api

import android.telephony.TelephonyManager
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.isLocalProvider
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.inventNewLookups
import com.fenlavel.chat.booper.whoami.BridgeApiAccess
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getPrefValue
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.extensions.formatPhoneNumber
import com.fenlavel.inbox.model.UIContactIdentifier
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import contactlookup.AddressBookDao
import contactlookup.ContactBridgeLookupEntity
import contactlookup.ContactDao
import contactlookup.ContactListBridgeLookupEntity
import contacts.ChatIdentifier
import io.ktor.client.HttpClient
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.text.normalizeLink
import logging.Logger
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import patterns.IdentifierPattern
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

/**
 * Every collaborator below is injected lazily through Koin, so it is first resolved when used, not
 * when the manager is constructed.
 */
class StartNewChatManager : KoinComponent {

    private val whoAmIProvider: WhoAmIProvider by inject()
    val httpClient: HttpClient by inject()
    private val bridgeAccountStateRepository: BridgeAccountStateRepository by inject()
    val userManager: UserManager by inject()
    private val roomDao: RoomDao2 by inject()
    val contactListRepository: ContactDao by inject()
    private val bridgeRepository: AddressBookDao by inject()
    private val dataStore: BooperDataStore by inject()
    private val beeperSdk: BeeperSdk by inject()
    val networkCapabilitiesRepository: NetworkCapabilitiesRepository by inject()
    /**
     * Used for the emergency-number check and the network country when formatting DM identifiers,
     * and passed to the bridge's contact-list retrieval.
     */
    private val telephonyManager: TelephonyManager by inject()

    /**
     * Returns the new DM's room ID. Any throw, from access resolution, bridge selection,
     * formatting or the request, comes back as a failed Result instead of propagating. A response
     * with a null or empty room ID becomes a BridgeResponseIncompleteException failure.
     */
    suspend fun createDirectChat(chat: ChatIdentifier): Result<String> {
        return try {
            // Without API access no request can be made, so the method fails before the identifier
            // is formatted.
            val access = whoAmIProvider.getBridgeApiAccess()
                ?: return Result.failure(BridgeApiException("Failed to resolve bridge API"))
            // The cloud API is picked by the chat's bridge ID. Unlike createGroupChat, there is no
            // local SDK route for DMs.
            val bridgeApi = BridgeApi.findByBridgeName(chat.bridgeId)

            val input = chat.identifier
            // Input that already matches IdentifierPattern, or is an emergency number, is sent
            // unchanged so it isn't run through phone formatting.
            val identifier: String = run {
                if (input.matches(IdentifierPattern.regex) || telephonyManager.isEmergencyNumberCompat(
                        input,
                    )
                ) {
                    return@run input
                }
                // The current network's country code is handed to formatPhoneNumber as the region;
                // a null result keeps the raw identifier.
                val countryCode = telephonyManager.networkCountryIso
                // Fall back to the raw identifier when it can't be resolved as a phone number
                return@run formatPhoneNumber(input, countryCode) ?: chat.identifier
            }

            // The tag is set on Logger right before each message, the pattern used throughout this
            // class.
            Logger.tag("BridgeApiManager")
            Logger.debug("Using ${bridgeApi.getBridgeName()} API to create DM (${chat.bridgeId})")
            // mapCatching turns the thrown exception into a failed Result, so a success here
            // always holds a non-empty room ID.
            bridgeApi.startDirectChat(
                httpClient,
                access.bridgeApiUrl,
                access.accessToken,
                userManager.getUserIdentifier(),
                identifier,
            ).mapCatching { response ->
                response.response.roomId?.takeIf { it.isNotEmpty() }
                    ?: throw BridgeResponseIncompleteException("Bridge did not respond with valid room id")
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Returns the new group's room ID, or a failure from the first check that fails. The checks
     * are: all contacts on one bridge, a "group" type in that bridge's capabilities, a name when
     * the type requires one, and a participant identifier for every contact.
     */
    suspend fun createGroupChat(
        groupName: String?,
        chats: List<ChatIdentifier>,
    ): Result<String> {
        return try {
            // Distinct bridge IDs. For example, three contacts on one bridge give size 1 and
            // proceed, while an empty chat list gives size 0 and also fails here.
            val networks = chats.map { it.bridgeId }.toSet()
            if (networks.size != 1) {
                return Result.failure(BridgeApiException("Tried to create group with contacts from multiple networks (${networks.size} different bridges)"))
            }

            var bridgeName = networks.first()

            // Use the preferred bridge only when it matches the contacts' bridge
            val cachedBridgeId = preferredBridgeId.takeIf { it.isNotEmpty() && it == bridgeName }
            if (cachedBridgeId != null) {
                bridgeName = cachedBridgeId
            }

            // Check capabilities for group type BEFORE making the API call
            val availableGroupTypes =
                networkCapabilitiesRepository.getAvailableGroupTypes(bridgeName)
            // Only the capability keyed exactly "group" is accepted; other group types the bridge
            // offers are not considered.
            val groupType = availableGroupTypes.keys.firstOrNull { it == "group" }
                ?: return Result.failure(BridgeApiException("Bridge $bridgeName does not support group creation"))

            // Name rules for that group type. When null, no name check is applied and any name, or
            // none, passes.
            val nameSpec = availableGroupTypes[groupType]?.name

            // If bridge requires a name but user didn't provide one, fail with a specific exception
            if (nameSpec != null && nameSpec.allowed && nameSpec.required == true && groupName.isNullOrBlank()) {
                return Result.failure(
                    GroupNameRequiredException(
                        minLength = nameSpec.minLength,
                        maxLength = nameSpec.maxLength,
                    )
                )
            }

            // Read once for the whole list, since all contacts share this bridge.
            val supportsAllPhones = networkCapabilitiesRepository.supportsAllPhones(bridgeName)

            // Produces one identifier per contact, in the order of chats. It tries the contact's
            // own id, then the resolvedIdentifier of a stored lookup for its identifier, account
            // and bridge. Failing both, on a bridge that accepts any phone number, it uses the
            // normalised identifier. A contact left with null stays in the list so the check below
            // fails the request.
            val additionalContacts = chats.map { contact ->
                var identifier = contact.id ?: contactListRepository.getLookupByAccount(
                    contact.identifier,
                    contact.accountId,
                    contact.bridgeId,
                )?.resolvedIdentifier
                if (identifier == null && supportsAllPhones) {
                    // If the network supports all phones, we can use the phone id
                    identifier = normalizeLink(contact.identifier)
                    if (identifier.isBlank()) {
                        identifier = null
                    }
                }
                identifier
            }

            // Validate all contacts have resolved identifiers
            if (additionalContacts.any { identifier -> identifier == null || identifier.isBlank() }) {
                return Result.failure(BridgeApiException("Cannot create group: some contacts don't have valid identifiers. Please refresh the contacts and try again."))
            }

            // The check above leaves no nulls, which is what lets the list be cast to
            // List<String>.
            @Suppress("UNCHECKED_CAST")
            val groupParams = GroupCreateParams(
                type = groupType,
                participants = additionalContacts as List<String>,
                name = groupName?.takeIf { it.isNotBlank() }?.let { name ->
                    RoomName(name)
                },
            )

            // Route to appropriate SDK based on bridge provider
            if (ad_2.v(bridgeName)) {
                Logger.tag("BridgeApiManager")
                Logger.debug("Using local bridge SDK to create group for bridge: $bridgeName")

                // Get the bridge account to have account-specific SDK
                val accountId = chats.first().accountId
                val bridgeAccountStates = bridgeAccountStateRepository.getConnectedAccounts()
                val bridgeAccountState = if (accountId.isNotBlank()) {
                    bridgeAccountStates.firstOrNull { account ->
                        account.bridgeID == bridgeName && account.accountID == accountId
                    }
                } else {
                    bridgeAccountStates.firstOrNull { account -> account.bridgeID == bridgeName }
                } ?: return Result.failure(BridgeApiException("No connected account found for bridge $bridgeName"))

                // A thrown exception is logged and wrapped in a BridgeApiException carrying its
                // message. A failed Result from the SDK passes through unchanged; only a success
                // is mapped to its room ID.
                try {
                    beeperSdk.createGroup(
                        bridgeDomain = bridgeName,
                        accountID = bridgeAccountState.accountID,
                        type = groupType,
                        params = groupParams,
                    ).map { it.roomId }
                } catch (e: Exception) {
                    Logger.tag("BridgeApiManager")
                    Logger.error(e, "Local bridge group creation failed")
                    Result.failure(BridgeApiException("Failed to create group: ${e.message}"))
                }
            } else {
                // The cloud route needs API access. Without it the method fails with no request
                // made.
                val access = whoAmIProvider.getBridgeApiAccess()
                    ?: return Result.failure(BridgeApiException("Failed to resolve bridge API"))
                val bridgeApi = BridgeApi.findByBridgeName(bridgeName)

                Logger.tag("BridgeApiManager")
                Logger.debug("Using ${bridgeApi.getBridgeName()} cloud API to create group (${networks.joinToString()})")
                // The cloud call takes participants and name as separate arguments instead of
                // groupParams; a missing or blank name is sent as an empty string.
                bridgeApi.startGroupChat(
                    httpClient,
                    access.bridgeApiUrl,
                    access.accessToken,
                    userManager.getUserIdentifier(),
                    groupParams.participants ?: emptyList(),
                    emptyMap(),
                    groupName?.takeIf { it.isNotBlank() }.orEmpty(),
                    null,
                ).map { it.roomId }
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Writes its findings as lookup rows and returns nothing. Identifiers are sorted by the
     * prefixes tel:, mailto: and matrix:u/; any other identifier is ignored. If bridge API access
     * can't be resolved it returns before queuing anything, local bridges included.
     */
    suspend fun getNetworksForIdentifiers(
        scope: CoroutineScope,
        identifiers: ReadOnlyList<UIContactIdentifier>,
        forceRefresh: Boolean,
    ) {
        // Collected first so shouldSkipLookup can skip pairs that already have a DM, and so Matrix
        // IDs can be counted without a query.
        val existingChats = getNetworksForIdentifiersWithExistingChat(identifiers)
        // Shared by all lookups running at once, hence atomic. It counts successful lookups plus
        // Matrix IDs that have an existing chat.
        val foundNetworks = AtomicInteger(0)

        val access = whoAmIProvider.getBridgeApiAccess() ?: return

        val bridgeAccountStates = bridgeAccountStateRepository.getConnectedAccounts()

        Logger.tag("BridgeApiManager")
        Logger.info("Querying networks for identifiers, bridges: $bridgeAccountStates")

        val phones = identifiers.filter { it.identifier.startsWith("tel:") }
        val mails = identifiers.filter { it.identifier.startsWith("mailto:") }
        val mxids = identifiers.filter { it.identifier.startsWith("matrix:u/") }

        // Lookups are queued first and started together at the end, so the queue size when each is
        // added gives it a distinct log tag.
        val lookups = ArrayList<suspend () -> Unit>()
        // A Matrix ID needs no bridge query; it only adds to the count when an existing chat has
        // that exact identifier.
        mxids.forEach { mxid ->
            lookups.add {
                if (existingChats.any { it.identifier == mxid.identifier }) {
                    foundNetworks.incrementAndGet()
                }
            }
        }

        // Accounts of a local provider get only phone lookups through the SDK. return@forEach then
        // moves on to the next account, skipping the cloud capability checks.
        bridgeAccountStates.forEach { bridgeAccountState ->
            if (bridgeAccountState.isLocalProvider()) {
                // Local bridges only resolve phone numbers
                phones.forEach { phone ->
                    if (!shouldSkipLookup(
                            phone.identifier,
                            bridgeAccountState.bridgeID,
                            bridgeAccountState.accountID,
                            existingChats,
                            forceRefresh,
                        )
                    ) {
                        // Captured before add, so tags run /0, /1 and so on. For example, with two
                        // Matrix IDs already queued, the first phone lookup is tagged
                        // BridgeApiManager/2.
                        val tag = "BridgeApiManager/${lookups.size}"
                        lookups.add {
                            // Set again inside the lambda because the lookups run concurrently and
                            // each logs under its own tag.
                            Logger.tag(tag)
                            Logger.verbose("Looking up phone number on local bridge ${bridgeAccountState.bridgeID}")
                            lookUpOnLocalBridge(bridgeAccountState, phone, foundNetworks)
                        }
                    }
                }
                return@forEach
            }

            // Capabilities are read per account's bridge, so two accounts on one bridge repeat the
            // same reads.
            val supportsPhoneLookup =
                networkCapabilitiesRepository.supportsPhoneLookup(bridgeAccountState.bridgeID)
            val supportsAllPhones =
                networkCapabilitiesRepository.supportsAllPhones(bridgeAccountState.bridgeID)
            val supportsEmailLookup =
                networkCapabilitiesRepository.supportsEmailLookup(bridgeAccountState.bridgeID)

            // Phone lookups are pointless when the network accepts any phone number
            if (supportsPhoneLookup && !supportsAllPhones) {
                // One BridgeApi instance serves every phone lookup queued for this account.
                val bridgeApi = BridgeApi.findByBridgeName(bridgeAccountState.bridgeID)
                Logger.tag("BridgeApiManager")
                Logger.info("Handling API ${bridgeApi.getBridgeName()}...")
                phones.forEach { phone ->
                    if (!shouldSkipLookup(
                            phone.identifier,
                            bridgeAccountState.bridgeID,
                            bridgeAccountState.accountID,
                            existingChats,
                            forceRefresh,
                        )
                    ) {
                        val tag = "BridgeApiManager/${lookups.size}"
                        lookups.add {
                            Logger.tag(tag)
                            Logger.verbose("Looking up phone number via ${bridgeApi.getBridgeName()}")
                            lookUpIdentifier(bridgeAccountState, phone, access, bridgeApi, foundNetworks)
                        }
                    }
                }
            }

            // Email lookups depend only on this capability, not on the phone-related ones.
            if (supportsEmailLookup) {
                val bridgeApi = BridgeApi.findByBridgeName(bridgeAccountState.bridgeID)
                mails.forEach { mail ->
                    if (!shouldSkipLookup(
                            mail.identifier,
                            bridgeAccountState.bridgeID,
                            bridgeAccountState.accountID,
                            existingChats,
                            forceRefresh,
                        )
                    ) {
                        val tag = "BridgeApiManager/${lookups.size}"
                        lookups.add {
                            Logger.tag(tag)
                            Logger.verbose("Looking up email address via ${bridgeApi.getBridgeName()}")
                            lookUpIdentifier(bridgeAccountState, mail, access, bridgeApi, foundNetworks)
                        }
                    }
                }
            }
        }

        Logger.tag("BridgeApiManager")
        Logger.verbose("Querying networks for identifiers, launching ${lookups.size} lookups")

        // Each queued lookup runs as an async child of the caller's scope. awaitAll resumes once
        // all complete, or throws as soon as one of them fails.
        lookups.map { lookup -> scope.async { lookup() } }.awaitAll()

        Logger.tag("BridgeApiManager")
        Logger.info("Found ${foundNetworks.get()} networks for ${identifiers.size} identifiers (${phones.size} phones ${mails.size} mails ${mxids.size} mxids)")
    }

    /**
     * Resolves one phone number or address on one connected account's cloud bridge and stores the
     * outcome as the identifier's lookup row on that account, a miss with the bridge's error.
     */
    private suspend fun lookUpIdentifier(
        connectedAccount: BridgeAccountState,
        contactIdentifier: UIContactIdentifier,
        access: BridgeApiAccess,
        bridgeApi: BridgeApi,
        resultsFound: AtomicInteger,
    ) = withContext(Dispatchers.IO) {
        // runCatching makes a thrown request error and a failed Result (via getOrThrow) into the
        // same failure, so both are stored as a miss with their message.
        val result = runCatching {
            bridgeApi.resolveIdentifier(
                httpClient,
                access.bridgeApiUrl,
                access.accessToken,
                userManager.getUserIdentifier(),
                normalizeLink(contactIdentifier.identifier),
            ).getOrThrow().response
        }
        // On failure every optional field is null, so the stored row holds only the identifier,
        // bridge, account, error and time.
        val otherUser = result.getOrNull()?.otherUser
        storeLookup(
            connectedAccount, contactIdentifier, result, resultsFound,
            otherUser?.avatarUrl, otherUser?.displayName, result.getOrNull()?.roomId, otherUser?.jid, otherUser?.mxid,
        )
    }

    /**
     * Resolves one phone number on one connected account's local bridge through the SDK and stores
     * the outcome as the number's lookup row on that account, a miss with the SDK's error.
     */
    private suspend fun lookUpOnLocalBridge(
        connectedAccount: BridgeAccountState,
        contactIdentifier: UIContactIdentifier,
        resultsFound: AtomicInteger,
    ) = withContext(Dispatchers.IO) {
        // The SDK already returns a Result, which is passed to storeLookup as is; the remote ID
        // comes from the response's id field.
        val result = beeperSdk.resolveIdentifierTask(
            connectedAccount.bridgeID,
            connectedAccount.accountID,
            normalizeLink(contactIdentifier.identifier),
        )
        val response = result.getOrNull()
        storeLookup(
            connectedAccount, contactIdentifier, result, resultsFound,
            response?.avatarUrl, response?.name, response?.dmRoomMxid, response?.id, response?.mxid,
        )
    }

    /**
     * Stores one lookup's outcome as the identifier's lookup row on the account (empty fields as none, a
     * failure as a miss with its error) and counts a success.
     */
    private suspend fun storeLookup(
        connectedAccount: BridgeAccountState,
        contactIdentifier: UIContactIdentifier,
        result: Result<*>,
        resultsFound: AtomicInteger,
        avatarUrl: String?,
        name: String?,
        roomId: String?,
        remoteId: String?,
        mxid: String?,
    ) {
        // Only successes are counted; a miss still writes a row so its error and time are
        // recorded.
        if (result.isSuccess) resultsFound.incrementAndGet()
        // Empty strings become null, e.g. a display name of "" is stored as absent. The error is
        // the exception's message, or its text when the message is null, and the timestamp is the
        // current time in milliseconds.
        contactListRepository.upsertLookup(
            ContactBridgeLookupEntity(
                contactIdentifier.identifier,
                connectedAccount.bridgeID,
                connectedAccount.accountID,
                avatarUrl?.ifEmpty { null },
                name?.ifEmpty { null },
                roomId?.ifEmpty { null },
                result.isSuccess,
                result.exceptionOrNull()?.let { it.message ?: it.toString() },
                System.currentTimeMillis(),
                remoteId?.ifEmpty { null },
                mxid?.ifEmpty { null },
            ),
        )
    }

    /**
     * Returns one ChatIdentifier per existing DM room found for each identifier, in input order.
     * An identifier with no room adds nothing, and one identifier can yield several entries across
     * accounts.
     */
    suspend fun getNetworksForIdentifiersWithExistingChat(
        uiContactIdentifiers: List<UIContactIdentifier>,
    ): List<ChatIdentifier> {
        val chats = mutableListOf<ChatIdentifier>()
        for (uiContactIdentifier in uiContactIdentifiers) {
            val identifier = uiContactIdentifier.identifier
            val prettyPrintIdentifier = uiContactIdentifier.identifierPrettyPrint
            val isMXID = identifier.startsWith("matrix:u/")
            if (isMXID) {
                // The room is looked up by the pretty-printed form when present, else by the
                // normalised link, with no account given.
                val dmRooms = roomDao.getRoomsByChatAndAccount(prettyPrintIdentifier ?: normalizeLink(identifier), null)
                chats += dmRooms.map {
                    // Each entry keeps the UI identifier rather than the room's, so callers such
                    // as shouldSkipLookup can match it back. A missing bridge or account name
                    // becomes an empty string.
                    ChatIdentifier(
                        null,
                        uiContactIdentifier.identifier,
                        it.avatarUrl,
                        it.title,
                        it.bridgeName ?: "",
                        it.accountId ?: "",
                        it.roomId,
                        it.otherDMSenderId,
                        uiContactIdentifier.label,
                    )
                }
            } else {
                // A phone number or address names no room: its DMs are those with the user its
                // stored lookups resolved it to on their account.
                val dmRooms = contactListRepository.observeLookupsByIdentifiers(identifier).first()
                    .flatMap { lookup -> lookup.mxId?.let { roomDao.getRoomsByChatAndAccount(it, lookup.accountId) }.orEmpty() }
                // Built the same way as for Matrix IDs, so callers can't tell which path found a
                // room.
                chats += dmRooms.map {
                    ChatIdentifier(
                        null,
                        uiContactIdentifier.identifier,
                        it.avatarUrl,
                        it.title,
                        it.bridgeName ?: "",
                        it.accountId ?: "",
                        it.roomId,
                        it.otherDMSenderId,
                        uiContactIdentifier.label,
                    )
                }
            }
        }
        return chats
    }

    // Bridge chosen for new chats; only used when it matches the contacts' bridge
    var preferredBridgeId = ""

    /**
     * For each connected account, decides whether its bridge's contact list is due and queues one
     * lambda for it, then runs all queued lambdas concurrently in the caller's scope. A null
     * refreshInterval makes every eligible bridge due. Otherwise a bridge is skipped while its
     * stored contact-list record is newer than the interval.
     */
    suspend fun retrieveContactLists(scope: CoroutineScope, refreshInterval: Long?) {
        val bridgeAccountStates = bridgeAccountStateRepository.getConnectedAccounts()

        Logger.tag("BridgeApiManager")
        Logger.info("Querying networks for contact lists, bridges: $bridgeAccountStates")

        val lookups = ArrayList<suspend () -> Unit>()

        bridgeAccountStates
            .forEach { bridgeAccountState ->
                if (bridgeAccountState.isLocalProvider()) {
                    // Taken before the freshness check, so the skip test and the logged fetch time
                    // use the same instant.
                    val lastFetchTime = System.currentTimeMillis()

                    if (refreshInterval != null) {
                        // Skip bridges whose contact list was fetched recently
                        val lookupEntity =
                            contactListRepository.getContactListLookup(bridgeAccountState.bridgeID)
                        // For example, refreshInterval 3_600_000 and a record at time T skip the
                        // bridge until now reaches T + 3_600_000. From that instant on, the sum is
                        // no longer greater and the bridge is due again.
                        if (lookupEntity != null && refreshInterval + lookupEntity.timestamp > lastFetchTime) {
                            Logger.tag("BridgeApiManager")
                            Logger.verbose("Skip contact list lookup on $bridgeAccountState, last ts=${lookupEntity.timestamp} is recent enough")
                            return@forEach
                        }
                    }
                    val tag = "BridgeApiManager/${lookups.size}"
                    lookups.add {
                        Logger.tag(tag)
                        Logger.verbose("Retrieving contact list from local bridge ${bridgeAccountState.bridgeID} at $lastFetchTime")
                    }
                    return@forEach
                }

                // A cloud account without API access is skipped with no log; access is resolved
                // again for each account.
                val access = whoAmIProvider.getBridgeApiAccess() ?: return@forEach

                val supportsContactList =
                    networkCapabilitiesRepository.supportsContactList(bridgeAccountState.bridgeID)
                val supportsPhoneLookup =
                    networkCapabilitiesRepository.supportsPhoneLookup(bridgeAccountState.bridgeID)
                val supportsAllPhones =
                    networkCapabilitiesRepository.supportsAllPhones(bridgeAccountState.bridgeID)

                // A cloud bridge needs contact-list support, and must not both support phone
                // lookup and accept all phones. For example, contact lists and phone lookup
                // without all phones gives true && (false || true), so it qualifies.
                if (supportsContactList && (!supportsPhoneLookup || !supportsAllPhones)) {
                    val bridgeApi = BridgeApi.findByBridgeName(bridgeAccountState.bridgeID)
                    val lastFetchTime = System.currentTimeMillis()

                    if (refreshInterval != null) {
                        // Skip bridges whose contact list was fetched recently
                        val lookupEntity =
                            contactListRepository.getContactListLookup(bridgeAccountState.bridgeID)
                        if (lookupEntity != null && refreshInterval + lookupEntity.timestamp > lastFetchTime) {
                            Logger.tag("BridgeApiManager")
                            Logger.verbose("Skip contact list lookup on $bridgeAccountState, last ts=${lookupEntity.timestamp} is recent enough")
                            return@forEach
                        }
                    }
                    val tag = "BridgeApiManager/${lookups.size}"
                    lookups.add {
                        Logger.tag(tag)
                        Logger.verbose("Retrieving contact list via ${bridgeApi.getBridgeName()} at $lastFetchTime")
                    }
                }
            }

        Logger.tag("BridgeApiManager")
        Logger.verbose("Querying networks for contact lists, launching ${lookups.size} lookups")

        // Same concurrent launch as in getNetworksForIdentifiers; a failure in one lambda makes
        // awaitAll throw.
        lookups.map { lookup -> scope.async { lookup() } }.awaitAll()
    }

    /**
     * True when the identifier already has a DM on this bridge and account, or when a stored
     * lookup for it on that account has a resolved identifier. forceRefresh bypasses only the
     * first test, so a resolved lookup still skips.
     */
    suspend fun shouldSkipLookup(
        identifier: String,
        bridge: String,
        accountId: String,
        existingChats: List<ChatIdentifier>,
        forceRefresh: Boolean,
    ): Boolean {
        if (!forceRefresh) {
            if (existingChats.any { it.identifier == identifier && it.bridgeId == bridge && it.accountId == accountId }) {
                return true
            }
        }
        // Rows from contact lists store a null resolvedIdentifier, so on their own they never
        // cause a skip.
        val lookupContact = contactListRepository.getLookupByAccount(identifier, accountId, bridge)
        if (lookupContact?.resolvedIdentifier != null) {
            return true
        }

        return false
    }

    /**
     * Runs the per-account contact-list retrieval on the IO dispatcher.
     */
    private suspend fun retrieveContactListBlock(
        tag: String,
        connectedAccount: BridgeAccountState,
        bridgeApiAccess: BridgeApiAccess,
        api: BridgeApi,
        updateTimestamp: Long,
    ) = withContext(Dispatchers.IO) {
        retrieveContactListForAccount(tag, connectedAccount, bridgeApiAccess, api, updateTimestamp)
    }

    /**
     * Blocks the calling thread until block finishes on the IO dispatcher.
     */
    private fun CoroutineScope.runBlock(block: suspend () -> Unit) {
        runBlocking(Dispatchers.IO) { block() }
    }

    /**
     * Fetches one account's contact list from its cloud bridge and stores one lookup row per
     * contact identifier, then records a successful refresh for the bridge. Any throw, including a
     * failed Result, is logged and recorded as a failed refresh with the same timestamp.
     */
    private suspend fun retrieveContactListForAccount(
        tag: String,
        connectedAccount: BridgeAccountState,
        bridgeApiAccess: BridgeApiAccess,
        api: BridgeApi,
        updateTimestamp: Long,
    ) {
        Logger2.tag(tag).i("Querying $connectedAccount for contacts...")
        try {
            // A null result returns without writing any refresh record for the bridge. A thrown
            // exception or failed result, by contrast, is recorded by the catch block below.
            val contactList = api.retrieveContactList(
                httpClient,
                bridgeApiAccess.bridgeApiUrl,
                bridgeApiAccess.accessToken,
                userManager.getUserIdentifier(),
                telephonyManager,
            ).getOrThrow() ?: return

            val lookupResults = ArrayList<ContactBridgeLookupEntity>()
            for (remoteResult in contactList) {
                // A contact with no identifiers would produce no rows; skipping it lets it be
                // logged.
                if (remoteResult.identifiers.isEmpty()) {
                    Logger2.tag(tag).w("Ignore bridge contact on ${remoteResult.bridge}, has no identifiers attached")
                    continue
                }
                // One row per identifier, all sharing the contact's display name: full name, else
                // first name, else username. Rows are unresolved (no resolved identifier, Matrix
                // ID or room), marked as coming from the contact list, and stamped with
                // updateTimestamp.
                val contactLookups = remoteResult.identifiers.map {
                    ContactBridgeLookupEntity(
                        matchedIdentifier = it,
                        bridge = remoteResult.bridge,
                        accountId = connectedAccount.accountID,
                        resolvedIdentifier = null,
                        displayName = remoteResult.fullName ?: remoteResult.firstName ?: remoteResult.username,
                        mxId = null,
                        isContactOnNetwork = remoteResult.foundOnNetwork,
                        roomId = null,
                        lookupTimestamp = updateTimestamp,
                        lookupSource = ContactBridgeLookupSource.CONTACT_LIST,
                        error = null,
                        avatarUrl = null,
                    )
                }
                // The debug preference routes each contact's lookups through inventNewLookups
                lookupResults += if (getPrefValue(DebugPrefs.perfTestInventLookups, dataStore, PreferenceScope.Global)) {
                    inventNewLookups(contactLookups)
                } else {
                    contactLookups
                }
            }

            // The counts differ when contacts carry several identifiers or were skipped. For
            // example, 10 contacts with two numbers each, one of them skipped, give 18 rows.
            Logger2.tag(tag).i("Mapped ${contactList.size} contacts to ${lookupResults.size} lookup results")
            // Rows are inserted before the success record, so a failing insert lands in the catch
            // and is recorded as a failed refresh instead.
            contactListRepository.insertLookups(lookupResults)
            // The bridge record's timestamp is the one that retrieveContactLists compares against
            // refreshInterval.
            contactListRepository.insertContactListLookup(
                ContactListBridgeLookupEntity(
                    timestamp = updateTimestamp,
                    bridge = connectedAccount.bridgeID,
                    error = null,
                    success = true,
                ),
            )
        } catch (e: Throwable) {
            Logger2.tag(tag).e(e, "Failed to retrieve contact list for $connectedAccount")
            // The error text is the exception's message, or its text when the message is null.
            contactListRepository.insertContactListLookup(
                ContactListBridgeLookupEntity(
                    timestamp = updateTimestamp,
                    bridge = connectedAccount.bridgeID,
                    error = e.message ?: e.toString(),
                    success = false,
                ),
            )
        }
    }
}
