/*
 * Wraps a bridge HTTP API for starting chats and finding contacts, and every public operation
 * first resolves access (a base url and a login token) from the WhoAmI data, giving up when that
 * fails. Direct and group chat creation choose a BridgeApi by bridge name, call it, and return the
 * new room id inside a Result. Identifier lookups start from cached lookup rows that already have
 * a room, then query each connected bridge for the remaining phones and mails. They report the
 * growing list through a callback and write every outcome back to the ContactDao. Contact list
 * sync works per bridge in the same way, throttled by the stored time of its last list lookup.
 */
package com.fenlavel.chat.booper.bridges.api

import android.content.Context
import android.telephony.TelephonyManager
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import com.fenlavel.chat.booper.snc.model.NetworkInfo
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import com.fenlavel.extensions.formatPhoneNumber
import com.fenlavel.extensions.normalizePhoneNumber
import contactlookup.ContactBridgeLookupEntity
import contactlookup.ContactDao
import contactlookup.ContactListBridgeLookupEntity
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.first
import logging.AppLog

/**
 * identityLookupApi serves only the cached-chat reads in
 * getNetworksForIdentifiersWithExistingChat, while contactRepository takes the lookup writes and
 * the contact-list timestamp read. context is used only to fetch the TelephonyManager at
 * construction.
 */
class BridgeApiManager(
    val whoAmIProvider: WhoAmIProvider,
    val bridgeStateRepository: BridgeAccountStateRepository,
    val httpClient: HttpClient,
    val userManager: UserManager,
    val identityLookupApi: ContactDao,
    val contactRepository: ContactDao,
    context: Context,
) {
    // Returns the roomId
    suspend fun createDirectChat(network: NetworkInfo): Result<String> =
        runCatching {
            // Any exception thrown inside this runCatching, these included, reaches the caller as
            // a failed Result rather than propagating.
            val access = getBridgeApiAccess() ?: throw BridgeApiException("Failed to resolve bridge API")
            val bridgeApi = BridgeApi.findByBridgeName(network.bridgeName)
            if (bridgeApi == null) {
                logWarn("Tried to create DM for unsupported bridge ${network.bridgeName}")
                throw BridgeApiException("Bridge does not support creating DMs")
            }

            // The identifier is normalized against the current network country ISO, and when that
            // yields null the identifier is sent exactly as given.
            val normalized = normalizePhoneNumber(
                network.identifier,
                telephonyManager.networkCountryIso,
            )
            // The logger tag is set right before each log call, here and throughout the class.
            AppLog.logger.tag("BridgeApiManager")
            AppLog.logger.debug("Using ${bridgeApi.getBridgeName()} API to create DM (${network.bridgeName})")

            // getOrThrow turns a failed HTTP result into an exception, which the enclosing
            // runCatching turns back into a failed Result.
            val response = bridgeApi.startDirectChat(
                httpClient = httpClient,
                bridgeApiUrl = access.bridgeApiUrl,
                authToken = access.accessToken,
                matrixUserId = userManager.getUserIdentifier(),
                identifier = normalized ?: network.identifier,
            ).getOrThrow()

            // A null or empty room id counts as an incomplete response, so a successful Result
            // always holds a non-empty id.
            response.response.roomId?.takeIf { it.isNotEmpty() }
                ?: throw BridgeResponseIncompleteException("Bridge did not respond with valid room id")
        }

    /**
     * All given networks must map to exactly one BridgeApi, and on success the Result holds the
     * room id of the new group.
     */
    suspend fun createGroupChat(networks: List<NetworkInfo>): Result<String> =
        runCatching {
            val access = getBridgeApiAccess() ?: throw BridgeApiException("Failed to resolve bridge API")
            // Duplicate bridge names collapse here, so three networks on the same bridge give one
            // name and one API lookup.
            val bridgeNames = networks.map { it.bridgeName }.toSet()
            val bridgeApis = bridgeNames
                .map { BridgeApi.findByBridgeName(it) }
                .toSet()

            // Names are mapped to APIs first, so several bridge names sharing one API pass this
            // check. An empty list gives size 0, and a mix of a known and an unknown name gives two
            // entries (an unknown name gets a generic NamedBridge of its own), so both throw.
            if (bridgeApis.size != 1) {
                throw BridgeApiException("Tried to create group with multiple incompatible networks (${bridgeApis.size}/${bridgeNames.size})")
            }

            val bridgeApi = bridgeApis.first()
            // findByBridgeName falls back to a generic NamedBridge, so this is never null.
            if (bridgeApi == null) {
                logWarn("Tried to create group chat for unsupported bridge ${bridgeNames.first()}")
                throw BridgeApiException("Bridge does not support creating group chats")
            }
            AppLog.logger.tag("BridgeApiManager")
            AppLog.logger.debug("Using ${bridgeApi.getBridgeName()} API to create group (${bridgeNames.joinToString()})")
            // Participants are sent in the order of the given networks, duplicates included, and
            // without the phone normalization used for direct chats.
            val identifiers = networks.map { it.identifier }

            val response = bridgeApi.startGroupChat(
                httpClient = httpClient,
                bridgeApiUrl = access.bridgeApiUrl,
                authToken = access.accessToken,
                matrixUserId = userManager.getUserIdentifier(),
                participants = identifiers,
                options = emptyMap(),
                // The group's name (these networks carry none) and no avatar.
                message = "",
                messageUri = null,
            ).getOrThrow()

            // Unlike the direct-chat response, roomId is read straight off the group response with
            // no null handling, and only an empty value is rejected.
            response.roomId.takeIf { it.isNotEmpty() }
                ?: throw BridgeResponseIncompleteException("Bridge did not respond with valid room id")
        }

    /**
     * Credentials are resolved in three steps, and each missing piece logs a warning and returns
     * null. Lookup and sync callers treat that as a reason to stop early, and chat creation treats
     * it as a failure.
     */
    suspend fun getBridgeApiAccess(): BridgeApiAccess? {
        val whoAmI = whoAmIProvider.getWhoAmI()
        if (whoAmI == null) {
            logWarn("Could not retrieve WhoAmI for requesting bridge contacts")
            return null
        }
        val accessToken = whoAmI.user.asmuxData?.loginToken
        if (accessToken == null) {
            logWarn("WhoAmI is missing asmux login token for requesting contacts")
            return null
        }
        // The bridge API base is built by appending a fixed path to the hungryserv url.
        val bridgeApiUrl = whoAmI.userInfo.hungryUrl
            ?.let { "$it/_matrix/client/unstable/com.fenlavel.bridge" }
        // This is null only when hungryUrl itself is null, because the appended path is fixed.
        if (bridgeApiUrl == null) {
            logWarn("WhoAmI is missing hungryserv url for requesting contacts")
            return null
        }
        return BridgeApiAccess(
            bridgeApiUrl = bridgeApiUrl,
            accessToken = accessToken,
        )
    }

    /**
     * Returns the known chats plus newly resolved identities. networksUpdated first receives the
     * existing entries, then the same mutable list again after each successful lookup, so a caller
     * can show results as they arrive but sees that list keep changing. Passing networks skips the
     * cache read.
     */
    suspend fun getNetworksForIdentifiers(
        phones: List<ContactIdentifier>,
        mails: List<String>,
        networks: List<NetworkInfo>? = null,
        networksUpdated: (List<NetworkInfo>) -> Unit = {},
    ): List<NetworkInfo> {
        val existingNetworks = networks ?: getNetworksForIdentifiersWithExistingChat(phones, mails)
        val resultNetworks = existingNetworks.toMutableList()
        networksUpdated(resultNetworks)
        // Without access the cached networks are still returned, so callers get a partial answer
        // rather than an empty one.
        val access = getBridgeApiAccess() ?: return resultNetworks

        // Several accounts on one bridge share a bridgeID, and distinct makes each bridge get
        // queried only once.
        val bridges = bridgeStateRepository.getConnectedAccounts().map { it.bridgeID }.distinct()
        AppLog.logger.tag("BridgeApiManager")
        AppLog.logger.info("Querying networks for identifiers, bridges: $bridges")
        for (bridgeName in bridges) {
            val bridgeApi = BridgeApi.findByBridgeName(bridgeName) ?: continue
            // Capabilities are fetched once per bridge per call and shared by its phone and mail
            // loops. A failed request yields the default capabilities.
            val capabilities = capabilities(bridgeApi, access)
            if (!capabilities.anyPhone) {
                for (it in phones) {
                    // The formatted number is used both for the request and for the cache key. On
                    // null both fall back to the raw value, and the lookup still runs after the
                    // error is logged.
                    val normalized = formatPhoneNumber(it.value, telephonyManager.networkCountryIso)
                    if (normalized == null) {
                        AppLog.logger.tag("BridgeApiManager")
                        AppLog.logger.error("Normalizing phone number failed, lookups may not work!")
                    }
                    // Skip already existing DMs
                    if (existingNetworks.any { n -> n.identifier == it.value && n.bridgeName == bridgeName }) {
                        AppLog.logger.tag("BridgeApiManager")
                        AppLog.logger.info("Skip phone lookup for existing DM on $bridgeName")
                        continue
                    }
                    // The skip test above compares the raw value, which matches because
                    // getNetworksForIdentifiersWithExistingChat reports the raw value even though
                    // it queries by the formatted key. Only existingNetworks is checked, not
                    // results found on earlier bridges in this call.
                    runCatching {
                        // Empty strings from the bridge become null for user id, display name and
                        // room id, so a resolved user without a chat gets a null roomId. The
                        // caller's raw value and contactId are kept.
                        val lookupResult = bridgeApi.resolveIdentifier(
                            httpClient = httpClient,
                            bridgeApiUrl = access.bridgeApiUrl,
                            authToken = access.accessToken,
                            matrixUserId = userManager.getUserIdentifier(),
                            identifier = normalized ?: it.value,
                        ).map { resp ->
                            NetworkInfo(
                                it.value,
                                resp.response.otherUser?.mxid?.takeIf { value -> value.isNotEmpty() },
                                resp.response.otherUser?.displayName?.takeIf { value -> value.isNotEmpty() },
                                resp.bridge,
                                resp.response.roomId?.takeIf { value -> value.isNotEmpty() },
                                it.contactId,
                            )
                        }
                        // A failed Result is only logged here and not rethrown, so the else branch
                        // below stores it as a negative lookup.
                        lookupResult.exceptionOrNull()?.let { error ->
                            AppLog.logger.tag("BridgeApiManager")
                            AppLog.logger.verbose("Phone lookup on $bridgeName unsuccessful: $error")
                        }
                        val net = lookupResult.getOrNull()
                        if (net != null) {
                            resultNetworks += net
                            networksUpdated(resultNetworks)

                            // A hit is cached under the tel: key with the true flag, the bridge
                            // named in the response (not the loop's name) and the current time.
                            contactRepository.upsertLookup(
                                ContactBridgeLookupEntity(
                                    "tel:${normalized ?: it.value}",
                                    net.bridgeName,
                                    "",
                                    null,
                                    net.displayName,
                                    net.roomId,
                                    true,
                                    null,
                                    System.currentTimeMillis(),
                                    null,
                                    net.userId,
                                ),
                            )
                        } else {
                            // Because map always produces a NetworkInfo on success, this branch
                            // runs only for a failed call, and the stored text is that exception's
                            // message, which may itself be null.
                            contactRepository.upsertLookup(
                                ContactBridgeLookupEntity(
                                    "tel:${normalized ?: it.value}",
                                    bridgeName,
                                    "",
                                    null,
                                    null,
                                    null,
                                    false,
                                    lookupResult.exceptionOrNull()?.message,
                                    System.currentTimeMillis(),
                                    null,
                                    null,
                                ),
                            )
                        }
                    }.onFailure { error ->
                        AppLog.logger.tag("BridgeApiManager")
                        // Reaching here means the call or the cache write threw, and the
                        // identifier is skipped while the loop moves on.
                        AppLog.logger.warn(error, "Phone lookup on $bridgeName failed")
                    }
                }
            }
            // Mail lookups depend only on createDm, independent of the phone condition above.
            if (capabilities.createDm) {
                for (it in mails) {
                    // Skip already existing DMs
                    if (existingNetworks.any { n -> n.identifier == it && n.bridgeName == bridgeName }) {
                        AppLog.logger.tag("BridgeApiManager")
                        AppLog.logger.info("Skip mail lookup for existing DM on $bridgeName")
                        continue
                    }
                    runCatching {
                        // Emails are sent as given, with no normalization, and their results carry
                        // no contactId.
                        val lookupResult = bridgeApi.resolveIdentifier(
                            httpClient = httpClient,
                            bridgeApiUrl = access.bridgeApiUrl,
                            authToken = access.accessToken,
                            matrixUserId = userManager.getUserIdentifier(),
                            identifier = it,
                        ).map { resp ->
                            NetworkInfo(
                                it,
                                resp.response.otherUser?.mxid?.takeIf { value -> value.isNotEmpty() },
                                resp.response.otherUser?.displayName?.takeIf { value -> value.isNotEmpty() },
                                resp.bridge,
                                resp.response.roomId?.takeIf { value -> value.isNotEmpty() },
                                null,
                            )
                        }
                        lookupResult.exceptionOrNull()?.let { error ->
                            AppLog.logger.tag("BridgeApiManager")
                            AppLog.logger.verbose("Mail lookup on $bridgeName unsuccessful: $error")
                        }
                        val net = lookupResult.getOrNull()
                        if (net != null) {
                            resultNetworks += net
                            networksUpdated(resultNetworks)

                            // Mail keys are "mailto:" plus the raw address, the same form read by
                            // getNetworksForIdentifiersWithExistingChat.
                            contactRepository.upsertLookup(
                                ContactBridgeLookupEntity(
                                    "mailto:$it",
                                    net.bridgeName,
                                    "",
                                    null,
                                    net.displayName,
                                    net.roomId,
                                    true,
                                    null,
                                    System.currentTimeMillis(),
                                    null,
                                    net.userId,
                                ),
                            )
                        } else {
                            contactRepository.upsertLookup(
                                ContactBridgeLookupEntity(
                                    "mailto:$it",
                                    bridgeName,
                                    "",
                                    null,
                                    null,
                                    null,
                                    false,
                                    lookupResult.exceptionOrNull()?.message,
                                    System.currentTimeMillis(),
                                    null,
                                    null,
                                ),
                            )
                        }
                    }.onFailure { error ->
                        AppLog.logger.tag("BridgeApiManager")
                        AppLog.logger.warn(error, "Mail lookup on $bridgeName failed")
                    }
                }
            }
        }
        AppLog.logger.tag("BridgeApiManager")
        // The count includes cached networks, so two cached chats plus one resolved phone logs 3.
        AppLog.logger.info("Found ${resultNetworks.size} networks for identifiers (${phones.size} phones ${mails.size} mails)")
        return resultNetworks
    }

    /**
     * Reads only the first emission of each lookup flow, that is the current cached rows, and
     * keeps only rows that already have a room. Phones are queried under "tel:" plus the formatted
     * number (the raw value on failure) but reported with the raw value. One identifier can yield
     * several networks, one per matching row.
     */
    suspend fun getNetworksForIdentifiersWithExistingChat(
        phones: List<ContactIdentifier>,
        mails: List<String>,
    ): MutableList<NetworkInfo> {
        val networks = mutableListOf<NetworkInfo>()
        for (phone in phones) {
            val normalized = formatPhoneNumber(phone.value, telephonyManager.networkCountryIso)
            val ids = identityLookupApi.observeLookupsByIdentifiers("tel:${normalized ?: phone.value}").first().filter { it.roomId != null }
            for (id in ids) {
                networks += NetworkInfo(
                    phone.value,
                    id.mxId,
                    id.displayName,
                    id.bridge,
                    id.roomId,
                    phone.contactId,
                )
            }
        }
        for (mail in mails) {
            val ids = identityLookupApi.observeLookupsByIdentifiers("mailto:$mail").first().filter { it.roomId != null }
            for (id in ids) {
                networks += NetworkInfo(
                    mail,
                    id.mxId,
                    id.displayName,
                    id.bridge,
                    id.roomId,
                    null,
                )
            }
        }
        return networks
    }

    /**
     * Syncs each connected bridge's contact list into the lookup cache. It returns quietly without
     * access, and errors are caught per bridge and recorded, so one failing bridge doesn't stop
     * the others.
     */
    suspend fun retrieveContactLists(
        lastSync: Long?,
    ) {
        val access = getBridgeApiAccess() ?: return

        val bridges = bridgeStateRepository.getConnectedAccounts().map { it.bridgeID }.distinct()
        AppLog.logger.tag("BridgeApiManager")
        AppLog.logger.info("Querying networks for contacts, bridges: $bridges")
        for (bridgeName in bridges) {
            val bridgeApi = BridgeApi.findByBridgeName(bridgeName) ?: continue
            val capabilities = capabilities(bridgeApi, access)
            // Bridges without contact-list support are skipped, and so are those whose
            // capabilities set anyPhone.
            if (!capabilities.contactList || capabilities.anyPhone) {
                continue
            }

            // One timestamp per bridge is shared by every row written for it and by its success or
            // failure record.
            val now = System.currentTimeMillis()
            // A null lastSync syncs every eligible bridge, and a bridge with no stored list lookup
            // is always synced.
            if (lastSync != null) {
                val lastLookup =
                    contactRepository.getContactListLookup(bridgeName)
                if (lastLookup != null && lastSync + lastLookup.timestamp > now) {
                    AppLog.logger.tag("BridgeApiManager")
                    AppLog.logger.verbose("Skip contact list lookup on $bridgeName, last ts=${lastLookup.timestamp} is recent enough")
                    continue
                }
            }

            AppLog.logger.tag("BridgeApiManager")
            AppLog.logger.info("Querying $bridgeName for contacts...")
            runCatching {
                // A failed contact list request throws, so it is recorded below
                val contacts = bridgeApi.retrieveContactList(
                    httpClient = httpClient,
                    bridgeApiUrl = access.bridgeApiUrl,
                    authToken = access.accessToken,
                    matrixUserId = userManager.getUserIdentifier(),
                    telephonyManager = telephonyManager,
                ).getOrThrow()
                // Each contact expands to one row per identifier, so three contacts with two, zero
                // and one identifiers give three rows. The display name falls back from fullName
                // to firstName to username.
                val lookups = contacts
                    .flatMap { contact ->
                        if (contact.identifiers.isEmpty()) {
                            AppLog.logger.tag("BridgeApiManager")
                            AppLog.logger.verbose("Ignore bridge contact on ${contact.bridge}, has no identifiers attached")
                            emptyList<ContactBridgeLookupEntity>()
                        } else {
                            contact.identifiers.map { identifier ->
                                ContactBridgeLookupEntity(
                                    identifier,
                                    contact.bridge,
                                    "",
                                    null,
                                    contact.fullName ?: contact.firstName ?: contact.username,
                                    null,
                                    contact.foundOnNetwork,
                                    null,
                                    now,
                                    ContactBridgeLookupSource.CONTACT_LIST,
                                    contact.internalUserId,
                                    null,
                                )
                            }
                        }
                    }
                AppLog.logger.tag("BridgeApiManager")
                AppLog.logger.info("Mapped ${contacts.size} contacts to ${lookups.size} lookup results")
                contactRepository.insertLookups(
                    lookups,
                )
                // The success record is written after the lookup rows, so if insertLookups throws,
                // onFailure writes a failure record instead.
                contactRepository.insertContactListLookup(
                    ContactListBridgeLookupEntity(bridgeName, true, null, now),
                )
            }.onFailure { error ->
                AppLog.logger.tag("BridgeApiManager")
                // The failure record stores the message, or the exception's string form when that
                // is null. Because the throttle above reads only the timestamp, a failed attempt
                // delays the next one just as a success does.
                AppLog.logger.error(error, "Failed to retrieve contact list for $bridgeName")

                // A failure is recorded with now, the error text and false.
                contactRepository.insertContactListLookup(
                    ContactListBridgeLookupEntity(bridgeName, false, error.message ?: error.toString(), now),
                )
            }
        }
    }

    // The bridge's provisioning capabilities: which identifiers it resolves (none when it doesn't answer).
    private suspend fun capabilities(bridgeApi: BridgeApi, access: BridgeApiAccess) =
        bridgeApi.bridgeCapabilities(httpClient, access.bridgeApiUrl, access.accessToken, userManager.getUserIdentifier(), null)
            .getOrNull()?.resolveIdentifier ?: ResolveIdentifierCapabilities()

    /**
     * Sets the shared tag and writes a warning. It is used for the messages on the early-exit
     * paths.
     */
    private fun logWarn(s: String) {
        val tag = "BridgeApiManager"
        AppLog.logger.tag(tag)
        AppLog.logger.warn(s)
    }

    /**
     * Pairs the bridge API base url with the login token. It is built only by getBridgeApiAccess
     * and passed into each BridgeApi call.
     */
    data class BridgeApiAccess(
        val bridgeApiUrl: String,
        val accessToken: String,
    )

    /**
     * Fetched once when the object is built, and the !! makes construction throw a
     * NullPointerException if the service is missing. networkCountryIso is read on each use, so
     * normalization follows the current network country.
     */
    val telephonyManager =
        context.getSystemService(TelephonyManager::class.java)!!
}
