/*
 * Supports contact search in the inbox by turning contact and room data into the checks, tokens
 * and labels it needs. Recipient checks compare participant ids with contact network entries by
 * the BridgeType their protocol maps to. Duplicate network entries are folded into one per bridge,
 * identifier and account. Raw identifiers become a set of prefixed tokens for raw, e-mail and
 * phone matching. Rooms can be hidden, names mapped to section letters and local prefixes
 * stripped. The functions share no state and need no call order.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import collections.BridgeEntries
import collections.GroupMap
import collections.ItemList
import com.fenlavel.bridge.BridgeType
import com.fenlavel.extensions.normalizePhoneNumber as normalizePhone
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox.model.NewUiContact.ContactNetwork
import java.util.Locale
import app.text.normalizeLink
import lists.ListUtils
import logging.Logger
import contactlookup.CombinedContactLookupResult

/**
 * A single connected entry with protocol id "beeper", empty bridge and account ids, no phone,
 * e-mail or username, and neither multi-account nor multi-bridge flag set.
 */
val defaultNetworks: List<ConnectedBridgeAccountMetadata> = ListUtils.of(
    ConnectedBridgeAccountMetadata(
        bridgeId = "",
        accountId = "",
        protocolId = "beeper",
        accountDisplayName = "Beeper",
        networkHasMultipleAccountsSetup = false,
        networkHasMultipleBridgesSetup = false,
        accountPhone = null,
        accountEmail = null,
        accountUsername = null,
        isConnected = true,
    ),
)

// Every participant must be reachable: phone and e-mail ids on each selected account's bridge, matrix ids on Beeper.
fun recipientsMatch(
    participantIds: ArrayList<String>,
    networkItems: BridgeEntries<ContactNetwork>,
    selectedTelIds: ItemList<ConnectedBridgeAccountMetadata>,
    selectedMatrixIds: ItemList<ConnectedBridgeAccountMetadata>,
): Boolean = participantIds.all { participantId ->
    when {
        // For every selected tel account there must be an entry with this id whose protocol maps
        // to the same BridgeType as that account's bridgeId, so different protocol ids of one type
        // count as the same bridge.
        participantId.startsWith("tel:") -> {
            // With no selected accounts all() is true, so the id passes without any network entry.
            selectedTelIds.all { bridger ->
                networkItems.any {
                    it.identifier == participantId &&
                        BridgeType.fromProtocolId(it.protocol) == BridgeType.fromProtocolId(
                        bridger.bridgeId,
                    )
                }
            }
        }

        participantId.startsWith("mailto:") -> {
            selectedMatrixIds.all { bridger ->
                networkItems.any {
                    it.identifier == participantId &&
                        BridgeType.fromProtocolId(it.protocol) == BridgeType.fromProtocolId(
                        bridger.bridgeId,
                    )
                }
            }
        }

        // Matrix user ids ignore the selections and only need an entry on the BEEPER bridge type;
        // ids with any other prefix are accepted.
        participantId.startsWith("matrix:u/") -> {
            networkItems.any {
                it.identifier == participantId &&
                    BridgeType.fromProtocolId(it.protocol) == BridgeType.BEEPER
            }
        }

        else -> true
    }
}

/**
 * The two entries of one contact network as one: the first's values, the other's where the first
 * has none; the flags hold when either entry has them.
 */
private fun ContactNetwork.merge(other: ContactNetwork) = copy(
    identifierPrettyPrint = identifierPrettyPrint ?: other.identifierPrettyPrint,
    identifierLabel = identifierLabel ?: other.identifierLabel,
    isContactOnNetwork = isContactOnNetwork || other.isContactOnNetwork,
    canStartGroupChat = canStartGroupChat || other.canStartGroupChat,
    existingChatId = existingChatId ?: other.existingChatId,
    avatarUri = avatarUri ?: other.avatarUri,
    resolvedIdentifier = resolvedIdentifier ?: other.resolvedIdentifier,
    mxId = mxId ?: other.mxId,
)

/**
 * Entries are folded left to right, so for each nullable field the earliest non-null value wins;
 * groups keep the order of their first entry.
 */
fun ArrayList<ContactNetwork>.mergeContacts() = groupBy { Triple(it.bridge, it.identifier, it.accountId) }
    .map { (_, entries) -> entries.reduce { contactNetwork, other -> contactNetwork.merge(other) } }

/**
 * Renders each group as "key: [a, b]" and joins groups with ", ", e.g. "x: [1, 2], y: [3]".
 */
fun <K, V : Iterable<*>> GroupMap<K, V>.describeGroups(): String = entries
    .map { (key, value) -> "$key: [${value.joinToString()}]" }
    .joinToString()

suspend fun normalizeIdentityTokens(rawIdentifier: String?, selfPhoneHint: String?): Set<String> {
    val normalizedRaw = rawIdentifier?.trim().orEmpty()
    // Null or whitespace-only input yields an empty set.
    if (normalizedRaw.isEmpty()) return emptySet()
    return mutableSetOf<String>().apply {
        val rawTrimmed = normalizeLink(normalizedRaw).trim()

        if (rawTrimmed.isNotEmpty()) add("raw:${rawTrimmed.lowercase(Locale.ROOT)}")
        // Both the link-normalised and the trimmed raw forms are kept, lowercased; the set
        // collapses them when they are equal.
        add("raw:${normalizedRaw.lowercase(Locale.ROOT)}")

        // A mailto: prefix, or an @ that is not leading, makes the value an e-mail candidate;
        // values starting with @ are not treated as e-mail.
        val emailCandidate = if (normalizedRaw.startsWith("mailto:", ignoreCase = true) ||
            (!rawTrimmed.startsWith("@") && rawTrimmed.contains("@"))
        ) {
            rawTrimmed
        } else {
            null
        }
        val normalizedEmail = emailCandidate?.lowercase(Locale.ROOT)
        if (!normalizedEmail.isNullOrBlank()) add("email:$normalizedEmail")

        // A tel: prefix, a leading + or an all-digit value makes a phone candidate; all() is true
        // on an empty string, so an empty rawTrimmed also reaches normalizePhone, and the blank
        // check below drops a blank result.
        val phoneCandidate = if (normalizedRaw.startsWith("tel:", ignoreCase = true) ||
            rawTrimmed.startsWith("+") ||
            rawTrimmed.all { it.isDigit() }
        ) {
            rawTrimmed
        } else {
            null
        }
        val normalizedPhone = phoneCandidate?.let { normalizePhone(it, selfPhoneHint) }
        if (!normalizedPhone.isNullOrBlank()) add("phone:$normalizedPhone")
    }
}

fun shouldHideRoom(lookupResult: CombinedContactLookupResult): Boolean {
    // Only rooms with an existing chat id can be hidden; of those, only ones whose bridge name is
    // null, not mapped by fromTypeName, or mapped to BEEPER are hidden and logged. E.g. chat id
    // set with a null bridge name gives true; no chat id gives false.
    var hide = lookupResult.existingChatId != null

    if (hide) {
        val roomBridge = lookupResult.existingRoomBridgeName
        val bridge = roomBridge?.let { BridgeType.fromTypeName(it) }
        hide = bridge == null || bridge == BridgeType.BEEPER
        if (hide) {
            Logger.tag("ContactSearchState")
            Logger.log("Hiding existing room ${lookupResult.existingChatId} for unknown bridge $roomBridge / ${lookupResult.existingRoomProtocol}")
        }
    }

    return hide
}

fun NewUiContact.sectionLetter(locale: Locale): Char {
    // Capitalises the first character for the locale: a multi-character uppercase form keeps its
    // tail lowercased except for 'ŉ', and where the locale's uppercase equals the
    // locale-independent one the titlecase form is used.
    val section = contactName.replaceFirstChar {
        if (it.isLowerCase()) {
            val uppercased = it.uppercase(locale)
            if (uppercased.length > 1) {
                if (it == 'ŉ') uppercased else uppercased[0] + uppercased.substring(1).lowercase()
            } else if (uppercased == it.uppercase()) {
                it.titlecase()
            } else {
                uppercased
            }
        } else {
            it.toString()
        }
    }
    // Only an empty name gives '#'; a name starting with a digit or symbol returns that character.
    return if (section.isEmpty()) '#' else section[0]
}

fun String.removeLocalPrefixes(): String {
    // "local-" is removed before "sh-", so "local-sh-x" becomes "x" but "sh-local-x" becomes
    // "local-x".
    return removePrefix("local-").removePrefix("sh-")
}

/**
 * Whether a lookup account that applies to one of the contact's identifiers (by scheme) has not
 * given the contact a network yet; accounts that also invent networks (optional) never miss one.
 */
internal fun hasMissingNetworks(
    identifiers: List<String>,
    networks: List<ContactNetwork>,
    requiredNetworks: List<Pair<String, ConnectedBridgeAccountMetadata>>,
    optionalNetworks: List<Pair<String, ConnectedBridgeAccountMetadata>>,
): Boolean = (requiredNetworks - optionalNetworks.toSet()).any { (scheme, account) ->
    identifiers.any { it.startsWith(scheme) } &&
        networks.none { it.bridge == account.bridgeId && it.accountId == account.accountId }
}
