/*
 * Turns the text typed into a new-chat search into a ContactSearchUiState. launchIn feeds the
 * query into four pipelines: contacts invented from the search term, stored address-book contacts
 * matched in widening windows, per-account remote user searches, and identifier lookups on the
 * bridges. Stored contacts and lookup rows become NewUiContact rows through the two toUIContact
 * overloads, which merge existing chats, stored lookups and phone networks invented for accounts
 * in supportsAllPhones. Bridge metadata is read from bridgeState.value while each row is built, so
 * a published row reflects the metadata of that moment. Apart from the search, loadContacts
 * serializes address-book refreshes with two atomic flags, and refreshNetworksForContact throttles
 * per-contact network lookups while pendingEchoes shows each contact under refresh.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import contacts.ContactDetail
import android.app.Application
import android.telephony.TelephonyManager
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.bridges.api.isEmergencyNumberCompat
import com.fenlavel.chat.booper.bridges.api.LocalContact
import com.fenlavel.chat.booper.bridges.api.StartNewChatManager
import com.fenlavel.chat.booper.contacts.ContactProvider
import com.fenlavel.chat.booper.contacts.ProcessedAddressBookContact
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.searchUsers
import com.fenlavel.chat.booper.search.viewmodel.RemoteSearchFilter
import com.fenlavel.chat.booper.util.TransformingFlow
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.extensions.formatIdentifier
import com.fenlavel.extensions.asE164FormattedPhone
import com.fenlavel.inbox.model.ContactSearchQuery
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox.model.NewUiContact.ContactNetwork
import com.fenlavel.inbox.model.RemoteUser
import com.fenlavel.inbox.model.UIContactIdentifier
import com.fenlavel.inbox.model.inventContactsForSearchTerm
import com.fenlavel.inbox.model.toContactSearchQuery
import com.fenlavel.inbox.model.toMatchedContact
import com.fenlavel.util.getNormalizedIdentifiers
import com.fenlavel.util.windowedSearch
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import contactlookup.CombinedContactLookupResult
import contactlookup.ContactDao
import contactlookup.ContactWithLookups
import contactlookup.ContactBridgeLookupEntity
import contactlookup.AddressBookContactEntity
import contactlookup.AddressBookContactIdentifierEntity
import app.text.normalizeLink
import app.text.toMatrixLink
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean

/** Orders the stored contacts the search finds by display name, ignoring case. */
internal object ContactResultsMerger : Comparator<Any> {
    /**
     * Both arguments are cast to ContactWithLookups, so any other element type throws
     * ClassCastException. Names compare with String.CASE_INSENSITIVE_ORDER, so "alice" sorts
     * before "Bob", although a plain String compare would put "Bob" first because 'B' is below
     * 'a'. Two names that differ only in case compare as 0.
     */
    override fun compare(a: Any, b: Any): Int = String.CASE_INSENSITIVE_ORDER.compare(
        (a as ContactWithLookups).contact.displayName,
        (b as ContactWithLookups).contact.displayName,
    )
}

/**
 * Each collaborator below is resolved from Koin through by inject(), which resolves it lazily on
 * first access rather than at construction.
 */
@Suppress("kotlin:S6313")
class ContactSearchStateHolder : KoinComponent {
    private val roomsDao: RoomDao2 by inject()
    private val membersDao: SenderDao by inject()
    private val contactStore: ContactDao by inject()
    private val contactsRepository: ContactProvider by inject()
    private val bridgeApi: StartNewChatManager by inject()
    private val bridgeAccountState: BridgeAccountStateRepository by inject()
    private val networkCapabilities: NetworkCapabilitiesRepository by inject()
    private val booperDataStore: BooperDataStore by inject()
    private val application: Application by inject()
    private val beeperSdk: BeeperSdk by inject()

    /**
     * Local echoes keyed by contact compositeKey. An entry exists while a network refresh for that
     * contact runs, or while it holds a stored contact row that was read after a refresh.
     * updateContactLookupLocalEcho maintains it, and every change republishes the search results
     * with the echoes attached.
     */
    private val pendingEchoes = MutableStateFlow<PersistentMap<String, AddressBookContactWithLookupsLocalEcho>>(persistentMapOf())
    /**
     * Wall-clock milliseconds of the last network refresh per contact compositeKey.
     * refreshNetworksForContact reads it to allow at most one unforced refresh per 60 000 ms.
     */
    private val refreshTimestamps = MutableStateFlow<Map<String, Long>>(emptyMap())

    /**
     * Single writable source of the screen state. Every pipeline started by launchIn writes its
     * own field through update, so the pipelines never overwrite each other's fields.
     */
    private val mutableUiState = MutableStateFlow(ContactSearchUiState())
    val uiState: StateFlow<ContactSearchUiState> = mutableUiState.asStateFlow()

    /**
     * Read through .value by every conversion below, and also combined into several pipelines in
     * launchIn, so that an emission from it republishes their latest lists.
     */
    private val mutableBridgeState = MutableStateFlow(BridgeMetadataState())
    val bridgeState: StateFlow<BridgeMetadataState> = mutableBridgeState.asStateFlow()

    /** Set when a load found the contacts permission missing; the search reloads once it is granted. */
    val permissionDenied = AtomicBoolean(false)
    /**
     * True while some call of loadContacts is running updateContactsDatabase. It is taken with
     * compareAndSet, so only one call runs the update at a time.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Set by a loadContacts call that found another call running. The running call then loops and
     * updates the contacts database again instead of running in parallel.
     */
    private val refreshing = AtomicBoolean(false)
    /**
     * Reading application here resolves the injected Application while the holder is being
     * constructed. The !! throws if the system returns no TelephonyManager.
     */
    private val telephonyManager = application.getSystemService(TelephonyManager::class.java)!!
    /**
     * The remote results of the last search for each query, with the time in milliseconds at which
     * they were stored. A null query is stored through orEmpty().
     */
    private val cache = mutableMapOf<String, ContactListCacheEntry>()
    /**
     * 60 * 1000 = 60 000 ms, that is one minute.
     */
    private val cacheTtlMillis = 60 * 1000L

    /**
     * A list of remote users together with the System.currentTimeMillis() value at which the list
     * was stored.
     */
    data class ContactListCacheEntry(
        val users: List<RemoteUser>,
        val ts: Long,
    )

    /**
     * Snapshot published after each remote search event. started stays false until the Started
     * event arrives. inFlight counts the accounts that have not answered yet, and completed counts
     * those that have. Example: Started(3) followed by two Account events gives inFlight 1 and
     * completed 2.
     */
    data class RemoteContactQueryIncrementalResult(
        val query: String?,
        val startTs: Instant,
        val results: ImmutableList<RemoteUser>?,
        val started: Boolean,
        val inFlight: Int,
        val completed: Int,
    )

    /**
     * Events of one remote search. Started arrives first with the number of accounts asked, then
     * one Account event arrives per account as it answers.
     */
    sealed class RemoteContactQueryEvent {
        data class Account(val users: List<RemoteUser>) : RemoteContactQueryEvent()

        data class Started(val total: Int) : RemoteContactQueryEvent()
    }

    /**
     * Starts every search pipeline in scope. They run until scope is cancelled. Except for the raw
     * query collector, each pipeline publishes into mutableUiState only after every flow it
     * combines has emitted at least once, so contactsFlow and filtersFlow must emit before any
     * results appear.
     */
    fun launchIn(
        scope: CoroutineScope,
        queryFlow: Flow<String>,
        onQueryChanged: (String) -> Unit,
        contactsFlow: Flow<Any?>,
        filtersFlow: Flow<Any?>,
    ) {
        // The user id is read once here. The triple built below carries it, but the lambda that
        // consumes the triple ignores it.
        val selfUserId = beeperSdk.sessionState.value.userId
        val accountsWithCapabilities = combine(
            bridgeAccountState.accountStatesFlow,
            networkCapabilities.capabilitiesFlow,
        ) { accountStates, capabilities -> Triple(selfUserId, accountStates, capabilities) }
        // Every emission of account states or network capabilities reaches a lambda that ignores
        // the value and calls loadContacts(false). A change in bridge accounts therefore refreshes
        // the contacts database.
        TransformingFlow({ _: Any? -> loadContacts(false) }, accountsWithCapabilities).launchIn(scope)
        scope.launch {
            // The raw query goes to the callback and into uiState without any debounce, so the
            // typed text shows at once while the searches below wait.
            queryFlow.collect { query ->
                onQueryChanged(query)
                mutableUiState.update { it.copy(query = query) }
            }
        }

        // One PhoneNumber instance is passed to every conversion in this pipeline. flatMapLatest
        // cancels the previous conversion whenever a new query arrives.
        val phoneNumber = PhoneNumber()
        // After 300 ms without typing, the term is turned into invented contacts, and only the
        // second element of each pair is kept. These contacts are converted with no stored lookups
        // and with includeUnavailable set to true, so their phone networks for supportsAllPhones
        // accounts are not filtered by availability.
        val addressBookContacts = queryFlow
            .debounce(300L)
            .flatMapLatest { query ->
                flowOf(inventContactsForSearchTerm(query, telephonyManager, telephonyManager.networkCountryIso).map { it.second }).map { contacts ->
                    contacts.map { contact ->
                        toUIContact(contact, emptyList(), bridgeState.value.bridgeMeta, true, emptyList(), phoneNumber)
                    }
                }
            }
        // Used below only as a trigger: the search results wait for it, and are republished when
        // it emits.
        val addressBookCount = addressBookContacts.map { it.size }
        // Republishes the last converted contacts when bridgeState, contactsFlow or filtersFlow
        // emits. The contacts are not converted again, so a bridge change alone leaves their
        // networks as they were first computed.
        combine(addressBookContacts, bridgeState, contactsFlow, filtersFlow) { contacts, _, _, _ ->
            mutableUiState.update { it.copy(addressBookContacts = contacts) }
        }.launchIn(scope)

        val searchPhoneNumber = PhoneNumber()
        // Trimming and distinctUntilChanged mean that "bob" and "bob " start only one search.
        val searchQueries = queryFlow.map { query -> query.trim() }.distinctUntilChanged()
        // The stored contacts are read in widening windows (500 rows, then 1000 more each round) and
        // kept when they match the query; a blank query searches nothing.
        val searchResults = searchQueries.flatMapLatest { query ->
            val contactQuery = query.toContactSearchQuery(telephonyManager.networkCountryIso)
            // Each window is read from offset 0 with the window's limit, and a row is kept only
            // when mapSearchedContactToUiContact finds a match for contactQuery. Rows are ordered
            // by ContactResultsMerger and identified by lookupKey.
            if (contactQuery == null || query.isBlank()) flowOf(emptyList()) else windowedSearch<String, ContactWithLookups>(
            "contact-search",
            query,
            { query: String -> query },
            500,
            { _: String, limit: Int -> contactStore.getRoomsPage(limit, 0).iterator() },
            { _: String, contact: ContactWithLookups -> mapSearchedContactToUiContact(contact, contactQuery) != null },
            { contact: ContactWithLookups -> contact.contact.lookupKey },
            ContactResultsMerger,
            false,
            1000,
            emptyList(),
            Int.MAX_VALUE,
        ) }
        // Search results appear only after addressBookCount has emitted, which happens after its
        // 300 ms debounce. They are republished with the new map whenever pendingEchoes changes,
        // so a contact under refresh updates in place.
        combine(searchResults, addressBookCount) { results, _ -> results }
            .combine(pendingEchoes) { results, echoes -> Triple(results, echoes, searchPhoneNumber) }
            .onEach { (results, echoes, _) ->
                mutableUiState.update { it.copy(searchResults = results, pendingEchoes = echoes) }
            }.launchIn(scope)

        // Trimmed, de-duplicated and then debounced for 300 ms. Both the remote search and the
        // identifier lookup below run from this flow.
        val remoteQueries = queryFlow.map { query -> query.trim() }.distinctUntilChanged().debounce(300L)
        // The fullBridgeList setting is not used by either consumer. Because combine emits
        // whenever the setting changes, a change reruns both remote pipelines for the current
        // query.
        val remoteContactQueryFlow = combine(
            remoteQueries,
            booperDataStore.settingFlow(InternalPrefs.fullBridgeList, PreferenceScope.Global),
        ) { query, fullBridgeList -> query to fullBridgeList }
        // flatMapLatest cancels the previous query's per-account searches as soon as a new query
        // or setting value arrives.
        val remoteResults = remoteContactQueryFlow.flatMapLatest { (query, _) ->
            collectRemoteUsers(bridgeApi.searchUsers(query), query, "search", Instant.now())
        }
        combine(
            TransformingFlow(
                { result: RemoteContactQueryIncrementalResult ->
                    result.also {
                        // Each incremental snapshot, including the early ones with few accounts
                        // answered, overwrites the cache entry for its query with the current
                        // time.
                        cache[result.query.orEmpty()] =
                            ContactListCacheEntry(result.results.orEmpty(), System.currentTimeMillis())
                    }
                },
                remoteResults,
            ),
            contactsFlow,
            filtersFlow,
            bridgeState,
        ) { result, _, _, _ ->
            mutableUiState.update { it.copy(remoteResults = result) }
        }.launchIn(scope)
        // Runs alongside the search above for the same query, and is likewise cancelled by a newer
        // query.
        val remoteLookups = remoteContactQueryFlow.flatMapLatest { (query, _) ->
            bridgeApi.lookupUsers(query)
        }
        // The type and filter arguments are null, so only the removal of the user's own accounts
        // applies. The matcher is rebuilt for each emission from the current bridge metadata and
        // network country.
        combine(
            TransformingFlow(
                { users: List<RemoteUser> ->
                    applyRemoteFilters(
                        users,
                        null,
                        null,
                        OwnAccountIdentityMatcher.create(
                            telephonyManager.networkCountryIso,
                            bridgeState.value.bridgeMeta.all,
                        ),
                    )
                },
                remoteLookups,
            ),
            contactsFlow,
            filtersFlow,
            bridgeState,
        ) { users, _, _, _ ->
            mutableUiState.update { it.copy(remoteUsers = users) }
        }.launchIn(scope)
    }

    /**
     * Runs on Dispatchers.IO. Example: call A takes loading and starts the update. Call B arrives,
     * fails the compareAndSet, sets refreshing and returns at once. When A's update finishes,
     * refreshing is true, so A runs the update a second time. A missing contacts permission sets
     * permissionDenied, but the update still runs, and nothing in this method clears the flag.
     */
    internal suspend fun loadContacts(force: Boolean) = withContext(Dispatchers.IO) {
        do {
            // Losing the compareAndSet means another call is active. Setting refreshing asks that
            // call for another round.
            if (!loading.compareAndSet(false, true)) {
                refreshing.set(true)
                return@withContext
            }
            try {
                do {
                    // Cleared before each round, so only a request that arrives during this round
                    // causes a further round.
                    refreshing.set(false)
                    if (application.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied.set(true)
                    }
                    // The force value of this call is used for every round, including rounds that
                    // other callers requested with their own value.
                    contactsRepository.updateContactsDatabase(force)
                } while (refreshing.get())
            } finally {
                // In finally so that an exception in the update still releases loading, otherwise
                // every later call would only set refreshing.
                loading.set(false)
            }
        } while (refreshing.get())
    }

    /**
     * A null bridgeType or filter lets every user through that check. With a filter, the
     * protocol's bridge type and the bridgeId must both match. An empty filter accountId accepts
     * any account on that bridge. Users whose bridge, account and identifiers (identifier, mxId
     * and the rest) match one of the user's own accounts are dropped last.
     */
    private suspend fun applyRemoteFilters(
        users: List<RemoteUser>,
        bridgeType: BridgeType?,
        filter: RemoteSearchFilter?,
        ownAccountMatcher: OwnAccountIdentityMatcher,
    ): List<RemoteUser> =
        users.filter { user ->
            val matchesType = bridgeType == null || BridgeType.fromProtocolId(user.protocol) == bridgeType
            val matchesFilter = if (filter != null) {
                val accountId = filter.accountId
                val sameType = BridgeType.fromProtocolId(user.protocol) == filter.bridgeType
                val sameBridge = user.bridgeId == filter.bridgeId
                val sameAccount = if (accountId.isEmpty()) true else user.accountId == accountId
                sameType && sameBridge && sameAccount
            } else {
                true
            }
            matchesType && matchesFilter
        }.filterNot { user ->
            ownAccountMatcher.isSelf(
                user.bridgeId,
                user.accountId,
                listOfNotNull(user.identifier, user.mxId) + user.identifiers,
            )
        }

    /**
     * Searches the query on every connected bridge account through the SDK: Started with the number
     * of accounts, then one Account event per account as its answer arrives (none for a blank query;
     * a failed search gives an account no users).
     */
    private fun StartNewChatManager.searchUsers(query: String): Flow<RemoteContactQueryEvent> = channelFlow {
        // A blank query asks no account, which yields Started(0) and then completion with no
        // Account events.
        val accounts = if (query.isBlank()) emptyList() else bridgeState.value.bridgeMeta.all.filter { it.isConnected }
        send(RemoteContactQueryEvent.Started(accounts.size))
        // One child coroutine per connected account, so answers arrive in completion order rather
        // than account order. channelFlow completes only after every child has finished.
        for (account in accounts) launch {
            // If beeperSdk is not an FFIBeeperSdk, or the search result is a failure, the account
            // still sends an Account event with an empty list, which keeps inFlight and completed
            // counting correctly.
            val found = (beeperSdk as? FFIBeeperSdk)?.searchUsers(account.bridgeId, account.accountId, query)
                ?.getOrNull()?.results.orEmpty()
            send(RemoteContactQueryEvent.Account(found.map { toRemoteUser(it, account) }))
        }
    }

    /**
     * Looks the query up as an identifier (Matrix ID, email or phone) on the bridges and follows the
     * stored lookups of it that found a user on a known account.
     */
    private fun StartNewChatManager.lookupUsers(query: String): Flow<List<RemoteUser>> = channelFlow {
        // The first element of each invented pair is the identifier to look up. A term that yields
        // none sends one empty list and ends the flow.
        val identifiers = inventContactsForSearchTerm(query, telephonyManager, telephonyManager.networkCountryIso).map { it.first }
        if (identifiers.isEmpty()) {
            send(emptyList())
            return@channelFlow
        }
        // The bridge lookup runs in a child coroutine while stored lookups are observed. Each
        // emission of stored lookups for these identifiers is sent, so results stored by the
        // lookup replace the earlier list.
        launch { getNetworksForIdentifiers(this, identifiers.map { UIContactIdentifier(it, null, null) }.toImmutableList(), false) }
        contactStore.observeLookupsByIdentifiers(*identifiers.toTypedArray()).collect { lookups ->
            val accounts = bridgeState.value.bridgeMeta.all
            // A lookup is kept only when it reports the contact as present on the network and its
            // bridge and account pair matches a known account. Rows for unknown accounts are
            // dropped.
            send(lookups.filter { it.isContactOnNetwork }.mapNotNull { lookup ->
                accounts.firstOrNull { it.bridgeId == lookup.bridge && it.accountId == lookup.accountId }
                    ?.let { toRemoteUser(lookup, it) }
            })
        }
    }

    private fun collectRemoteUsers(
        events: Flow<RemoteContactQueryEvent>,
        query: String,
        source: String,
        startTs: Instant,
    ): Flow<RemoteContactQueryIncrementalResult> {
        // These counters live for each call of this function and are updated by every event the
        // returned flow maps.
        var users: List<RemoteUser> = emptyList()
        var started = false
        var inFlight = 0
        var completed = 0
        return events.map { event ->
            when (event) {
                is RemoteContactQueryEvent.Started -> {
                    started = true
                    inFlight = event.total
                }
                is RemoteContactQueryEvent.Account -> {
                    // Users accumulate in arrival order. For example, Started(2), then
                    // Account([u1]), then Account([u2, u3]) publishes [], then [u1], then [u1, u2,
                    // u3].
                    users = users + event.users
                    // Each Account event moves one account from in flight to completed.
                    inFlight--
                    completed++
                }
            }
            // A new immutable copy is built for each event, so a published snapshot does not
            // change when later events arrive.
            RemoteContactQueryIncrementalResult(query, startTs, users.toImmutableList(), started, inFlight, completed)
        }
    }

    private suspend fun inventLookups(
        contact: ProcessedAddressBookContact,
        remoteLookups: List<ContactBridgeLookupEntity>,
        bridgeMeta: ConnectedBridgeMetadata,
    ): List<ContactNetwork> {
        val invented = ArrayList<ContactNetwork>()
        // Every phone number of the contact becomes one network per account in supportsAllPhones.
        // These networks are marked as available, whether or not a lookup has found the contact
        // there.
        for (account in bridgeMeta.supportsAllPhones) {
            // Emergency numbers keep their raw digits after "tel:". Other numbers are formatted as
            // E.164 using the network country, so they can equal the matchedIdentifier of stored
            // lookups.
            invented += contact.phones.map { phone ->
                val identifier = if (telephonyManager.isEmergencyNumberCompat(phone.phoneNumber)) {
                    "tel:${phone.phoneNumber}"
                } else {
                    "tel:" + phone.phoneNumber.asE164FormattedPhone(telephonyManager.networkCountryIso)
                }
                val network = account.protocolId
                val bridgeId = account.bridgeId
                val prettyIdentifier = formatIdentifier(phone.phoneNumber)
                val label = phone.label
                val hasMultipleAccounts = account.networkHasMultipleAccountsSetup
                val hasMultipleBridges = account.networkHasMultipleBridgesSetup
                val accountId = account.accountId
                val accountName = account.accountDisplayName
                // A chat can start when the bridge has an entry in connectedBridgeAccountIds, even
                // an empty one, or when the bridge supports a contact list.
                val canStartChat = bridgeMeta.connectedBridgeAccountIds.contains(bridgeId) ||
                    networkCapabilities.supportsContactList(bridgeId)
                // resolvedIdentifier and matrixId come from the first stored lookup with the same
                // identifier on the same bridge, and stay null when there is none.
                val resolvedIdentifier = remoteLookups
                    .firstOrNull { it.matchedIdentifier == identifier && it.bridge == account.bridgeId }
                    ?.resolvedIdentifier
                val matrixId = remoteLookups
                    .firstOrNull { it.matchedIdentifier == identifier && it.bridge == account.bridgeId }
                    ?.mxId
                ContactNetwork(
                    identifier,
                    prettyIdentifier,
                    label,
                    bridgeId,
                    network,
                    accountId,
                    accountName,
                    hasMultipleAccounts,
                    hasMultipleBridges,
                    true,
                    canStartChat,
                    null,
                    null,
                    resolvedIdentifier,
                    matrixId,
                )
            }
        }
        // A contact with a Matrix ID also gets a Beeper network. It carries the related chat id of
        // the first room found for that chat, or null when there is no such room.
        val matrixId = contact.matrixId
        val beeperNetwork = if (matrixId != null) {
            val identifier = matrixId.toMatrixLink()
            val roomId = roomsDao.getRoomsByChatAndAccount(matrixId, null).firstOrNull()?.roomId
            val roomRowId = if (roomId != null) roomsDao.getRoomEntity(roomId)?.relatedChatId else null
            ContactNetwork(
                identifier,
                matrixId,
                null,
                "",
                "beeper",
                "",
                "Beeper",
                false,
                false,
                true,
                false,
                roomRowId,
                null,
                null,
                matrixId,
            )
        } else {
            null
        }
        return invented + listOfNotNull(beeperNetwork)
    }

    private suspend fun mapSearchedContactToUiContact(
        searchedContact: ContactWithLookups,
        query: ContactSearchQuery,
    ): SortableContactSearchResult? {
        val contact = searchedContact.contact
        val identifiers = searchedContact.identifier.map { it.identifier }
        // Lookups are collected from every stored identifier of the contact, and those for which
        // shouldHideRoom is true are dropped before conversion.
        val lookups = searchedContact.identifier.flatMap { entry ->
            entry.buildLookups().filterNot { shouldHideRoom(it) }
        }
        // hasLiveResults is false for rows read from the store.
        val uiContact = toUIContact(
            contact,
            identifiers,
            lookups,
            false,
            bridgeState.value.bridgeMeta,
            telephonyManager.networkCountryIso,
        )
        // Matching is tried against the name regex and the phone regex, using searchAsPhone and
        // the network country. A null result means the contact does not match the query.
        val matched = uiContact.toMatchedContact(
            query.regex,
            query.phoneRegex,
            query.searchAsPhone,
            telephonyManager.networkCountryIso,
        )
        // Returning null removes the contact from the windowed search, because the search keeps
        // only rows with a non-null result.
        return if (matched != null) SortableContactSearchResult(matched, query.regex, query) else null
    }

    /** A stored contact the search found, as its row shows it (its networks), for the current query. */
    internal suspend fun toUiContact(found: ContactWithLookups): NewUiContact? =
        uiState.value.query.trim().toContactSearchQuery(telephonyManager.networkCountryIso)?.let { mapSearchedContactToUiContact(found, it)?.contact }

    /**
     * The UI contact fields come from the contact and the network fields from the account. The
     * related chat id is always null here.
     */
    private fun toRemoteUser(contact: LocalContact, account: ConnectedBridgeAccountMetadata): RemoteUser =
        RemoteUser(
            contact.identifier,
            contact.matrixId,
            contact.displayName,
            contact.avatarUrl,
            contact.identifiers.toImmutableList(),
            account.bridgeId,
            account.protocolId,
            account.accountId,
            account.accountDisplayName,
            account.networkHasMultipleAccountsSetup,
            account.networkHasMultipleBridgesSetup,
            null,
        )

    /**
     * The identifier is normalized, and the display name falls back to the formatted normalized
     * identifier when the lookup has none. The identifiers list holds one entry: the resolved
     * identifier if present, otherwise the matched one.
     */
    private suspend fun toRemoteUser(lookup: ContactBridgeLookupEntity, account: ConnectedBridgeAccountMetadata): RemoteUser {
        val identifier = lookup.matchedIdentifier
        val normalized = normalizeLink(identifier)
        val matrixId = lookup.mxId
        val displayName = lookup.displayName ?: formatIdentifier(normalizeLink(identifier))
        val existingChatId = lookup.avatarUrl
        val identifiers = persistentListOf(lookup.resolvedIdentifier ?: identifier)
        val dmRoomId = lookup.roomId
        // A DM room is turned into its related chat id. The id is null when the lookup has no room
        // or the room entity is missing.
        val roomRowId = if (dmRoomId == null) null else roomsDao.getRoomEntity(dmRoomId)?.relatedChatId
        return RemoteUser(
            normalized,
            matrixId,
            displayName,
            existingChatId,
            identifiers,
            account.bridgeId,
            account.protocolId,
            account.accountId,
            account.accountDisplayName,
            account.networkHasMultipleAccountsSetup,
            account.networkHasMultipleBridgesSetup,
            roomRowId,
        )
    }

    private suspend fun asExistingChat(
        contactLookup: CombinedContactLookupResult,
        connectedBridgeMeta: ConnectedBridgeMetadata,
    ): ContactNetwork? {
        // Only lookups that point at an existing chat become networks. Any other lookup yields
        // null and is handled by asLookup instead.
        val existingChatRowId = contactLookup.existingChatId
        val lookupNetwork = contactLookup.existingRoomProtocol
        val accountId = contactLookup.existingRoomBridgeAccountId
        if (existingChatRowId == null) {
            return null
        }
        // A chat without a bridge name is logged and skipped rather than shown with a blank
        // bridge.
        val bridgeId = contactLookup.existingRoomBridgeName
        if (bridgeId == null) {
            Timber.tag("ContactSearchState")
                .e("Inconsistent lookup result for existing chat $existingChatRowId with null values")
            return null
        }
        val network = bridgeId.removeLocalPrefixes()
        val bridgeAccounts = connectedBridgeMeta.all.filter { it.bridgeId == bridgeId }
        // Without an accountId, a bridge with exactly one account uses that account. Otherwise the
        // account whose accountId equals the lookup's is used, and that is null when none matches,
        // for example a null accountId on a bridge with two accounts.
        val account = if (accountId != null || bridgeAccounts.size != 1) {
            bridgeAccounts.firstOrNull { it.accountId == accountId }
        } else {
            bridgeAccounts.first()
        }
        // The account name falls back from the account's display name, to the raw accountId, to
        // "Unknown user".
        val accountName = account?.accountDisplayName ?: accountId ?: "Unknown user"
        // Without a resolved account, the network is marked as multi-account when the bridge has
        // more than one account.
        val hasMultipleAccounts = when {
            account != null -> account.networkHasMultipleAccountsSetup
            else -> bridgeAccounts.size > 1
        }
        // Without an account, this counts the connected accounts, not distinct bridges, whose
        // prefix-stripped bridge id equals the chat's protocol. Two or more such accounts mark the
        // network as having multiple bridges.
        val hasMultipleBridges = when {
            account != null -> account.networkHasMultipleBridgesSetup
            lookupNetwork != null -> {
                connectedBridgeMeta.all.count { it.bridgeId.removeLocalPrefixes() == lookupNetwork } > 1
            }
            else -> false
        }
        val canStartChat = connectedBridgeMeta.connectedBridgeAccountIds.contains(bridgeId) ||
            networkCapabilities.supportsContactList(bridgeId)
        return ContactNetwork(
            contactLookup.identifier,
            contactLookup.identifierPrettyPrint,
            contactLookup.identifierLabel,
            bridgeId,
            network,
            accountId,
            accountName,
            hasMultipleAccounts,
            hasMultipleBridges,
            true,
            canStartChat,
            existingChatRowId,
            contactLookup.existingRoomAvatarUrl,
            contactLookup.resolvedIdentifier,
            contactLookup.mxId,
        )
    }

    private suspend fun asLookup(
        contactLookup: CombinedContactLookupResult,
        connectedBridgeMeta: ConnectedBridgeMetadata,
        ownAccountMatcher: OwnAccountIdentityMatcher,
    ): List<ContactNetwork> {
        // Rows without a lookup bridge yield no networks.
        val bridgeId = contactLookup.lookupBridge ?: return emptyList()

        // The null check here allows the !! below, because the mapNotNull lambda reads the same
        // property of the same row.
        if (contactLookup.lookupIsContactOnNetwork == null) {
            Timber.tag("ContactSearchState").e("Inconsistent lookup result for $bridgeId with null values")
            return emptyList()
        }

        val network = bridgeId.removeLocalPrefixes()
        val matchingAccounts: List<ConnectedBridgeAccountMetadata?> =
            connectedBridgeMeta.all.filter { it.bridgeId == bridgeId }.ifEmpty {
                Timber.tag("ContactSearchState").e(
                    "Inconsistent lookup result for $bridgeId with no matching accountId found; connected bridge meta: ${
                        connectedBridgeMeta.all.joinToString { "${it.bridgeId}/${it.accountId}" }
                    }",
                )
                listOf(null)
            }

        // Produces one network per account on the bridge, so a contact found on a bridge with two
        // accounts appears twice, once per account.
        return matchingAccounts.mapNotNull { account ->
            val isSelf = ownAccountMatcher.isSelf(
                bridgeId,
                account?.accountId,
                listOfNotNull(contactLookup.identifier, contactLookup.resolvedIdentifier, contactLookup.mxId),
            )
            // A lookup identifier, resolved identifier or Matrix ID that belongs to the user's own
            // account on this bridge is never suggested as a new chat.
            if (isSelf) {
                Timber.tag("ContactSearchState").i("Not suggesting SNC with self for ${account?.accountId}")
                return@mapNotNull null
            }
            val hasMultipleAccounts = account?.networkHasMultipleAccountsSetup ?: false
            val hasMultipleBridges = account?.networkHasMultipleBridgesSetup ?: false
            val accountName = account?.accountDisplayName ?: "Unknown user"
            // Availability comes from the lookup, so a contact not found on the network is still
            // returned here and marked unavailable.
            val isAvailable = contactLookup.lookupIsContactOnNetwork!!
            val canStartChat = connectedBridgeMeta.connectedBridgeAccountIds.contains(bridgeId) ||
                networkCapabilities.supportsContactList(bridgeId)
            ContactNetwork(
                contactLookup.identifier,
                contactLookup.identifierPrettyPrint,
                contactLookup.identifierLabel,
                bridgeId,
                network,
                account?.accountId,
                accountName,
                hasMultipleAccounts,
                hasMultipleBridges,
                isAvailable,
                canStartChat,
                null,
                null,
                contactLookup.resolvedIdentifier,
                contactLookup.mxId,
            )
        }
    }

    private suspend fun lookupUIPhoneAddress(
        contact: ProcessedAddressBookContact,
        address: String,
        phoneNumber: PhoneNumber,
    ): ContactDetail? {
        // Only phone addresses can match a contact phone. Any other scheme returns null, which
        // leaves the network's pretty identifier and label null.
        if (!address.startsWith("tel:")) {
            return null
        }
        // Each phone is formatted to E.164 with the network country before comparing, so the raw
        // stored number and the "tel:" address in E.164 form can still match.
        return contact.phones.firstOrNull { phone ->
            "tel:" + phone.phoneNumber.asE164FormattedPhone(telephonyManager.networkCountryIso, phoneNumber = phoneNumber) == address
        }
    }

    internal suspend fun refreshNetworksForContact(
        scope: CoroutineScope,
        contact: NewUiContact,
        force: Boolean,
        groupMode: Boolean,
    ) {
        // A forced refresh stamps the contact and clears its stored identifiers so lookups are
        // redone. Otherwise a contact is refreshed at most once per 60 000 ms, keyed by
        // contact.compositeKey.
        if (force) {
            // A forced refresh records its time, so an unforced refresh within the next 60 000 ms
            // is skipped.
            refreshTimestamps.update { timestamps ->
                timestamps + (contact.compositeKey to System.currentTimeMillis())
            }
            Timber.tag("ContactSearchState").i("Force-refresh: clear identifiers for contact ${contact.compositeKey}")
            // Deleting the stored lookups for these identifiers makes getNetworksForIdentifiers
            // look them up again instead of reusing earlier answers.
            contactStore.deleteByMatchedIdentifiers(contact.contactIdentifiers.map { it.identifier })
        } else {
            val now = System.currentTimeMillis()
            var shouldRefresh = false
            // MutableStateFlow.update may rerun this lambda when another writer wins, so
            // shouldRefresh is set again on each attempt and the last attempt decides.
            refreshTimestamps.update { timestamps ->
                shouldRefresh = (timestamps[contact.compositeKey] ?: 0L) + 60_000L < now
                if (shouldRefresh) timestamps + (contact.compositeKey to now) else timestamps
            }
            if (!shouldRefresh) {
                Timber.tag("ContactSearchState").d("Do not refresh networks for contact ${contact.compositeKey} again")
                return
            }
        }
        // Marks the contact as querying. Without force, no stored row is read, so this returns
        // false when an echo is already querying. With force, a found stored row always reports a
        // change, so a forced refresh goes ahead even if another refresh is running.
        val started = updateContactLookupLocalEcho(contact.compositeKey, contact.contactLookupKey, true, force)
        if (!started) {
            Timber.tag("ContactSearchState")
                .i("Do not refresh networks for contact ${contact.compositeKey}, already in progress")
            return
        }
        Timber.tag("ContactSearchState").d("Refresh networks for contact ${contact.compositeKey}, groupMode=$groupMode")
        try {
            // In try/finally so that a failed or cancelled lookup still clears the querying flag
            // of the echo.
            bridgeApi.getNetworksForIdentifiers(scope, contact.contactIdentifiers, groupMode)
        } finally {
            // Reads the stored row again after the lookup, so the echo carries the new networks
            // with querying set to false.
            updateContactLookupLocalEcho(contact.compositeKey, contact.contactLookupKey, false, true)
        }
    }

    private suspend fun toUIContact(
        contact: ProcessedAddressBookContact,
        remoteLookups: List<ContactBridgeLookupEntity>,
        bridgeMeta: ConnectedBridgeMetadata,
        includeUnavailable: Boolean,
        existingNetworks: List<ContactNetwork>,
        phoneNumber: PhoneNumber,
    ): NewUiContact {
        // The contact's phones, emails and Matrix ID are normalized into the form stored in
        // lookups. Only lookups whose matchedIdentifier is in this set apply to the contact.
        val normalizedIdentifiers = getNormalizedIdentifiers(
            contact.phones,
            contact.emails,
            contact.matrixId,
            telephonyManager.networkCountryIso,
            phoneNumber,
            true,
            true,
        )
        val relevantLookups = remoteLookups.filter { lookup ->
            if (lookup.matchedIdentifier !in normalizedIdentifiers) {
                return@filter false
            }
            // A lookup with a blank bridge skips the connection check. Any other lookup needs at
            // least one connected account on its bridge.
            if (!lookup.bridge.isBlank()) {
                val connected = bridgeMeta.connectedBridgeAccountIds[lookup.bridge]
                if (connected.isNullOrEmpty()) {
                    Timber.tag("ContactSearchState").w(
                        "Ignore lookup for bridge ${lookup.bridge}, only connected: [${
                            bridgeMeta.connectedBridgeAccountIds.describeGroups()
                        }]",
                    )
                    return@filter false
                }
            }
            // A lookup is dropped when an existing network already covers the same bridge type and
            // identifier.
            val type = BridgeType.fromTypeNameOrDefault(lookup.bridge.removeLocalPrefixes())
            existingNetworks.none { BridgeType.fromProtocolId(it.protocol) == type && it.identifier == lookup.matchedIdentifier }
        }

        val lookupNetworks = ArrayList<ContactNetwork>()
        for (lookup in relevantLookups) {
            val phone = lookupUIPhoneAddress(contact, lookup.matchedIdentifier, phoneNumber)
            val bridgeId = lookup.bridge
            val network = bridgeId.removeLocalPrefixes()
            // Connected accounts on the lookup's bridge give one network each. If there are none,
            // a single null account still produces one network named "Unknown user".
            val accounts: List<ConnectedBridgeAccountMetadata?> =
                bridgeMeta.all.filter { it.isConnected && it.bridgeId == bridgeId }.ifEmpty {
                    Timber.tag("ContactSearchState")
                        .e("No matching connected accountId found for bridge lookup on $bridgeId")
                    listOf(null)
                }
            lookupNetworks += accounts.map { account ->
                val hasMultipleAccounts = account?.networkHasMultipleAccountsSetup ?: false
                val hasMultipleBridges = account?.networkHasMultipleBridgesSetup ?: false
                val accountName = account?.accountDisplayName ?: "Unknown user"
                val dmRoomId = lookup.roomId
                val roomRowId = if (dmRoomId != null) roomsDao.getRoomEntity(dmRoomId)?.relatedChatId else null
                val canStartChat = bridgeMeta.connectedBridgeAccountIds.contains(bridgeId) ||
                    networkCapabilities.supportsContactList(bridgeId)
                ContactNetwork(
                    lookup.matchedIdentifier,
                    phone?.phoneNumber,
                    phone?.label,
                    bridgeId,
                    network,
                    account?.accountId,
                    accountName,
                    hasMultipleAccounts,
                    hasMultipleBridges,
                    lookup.isContactOnNetwork,
                    canStartChat,
                    roomRowId,
                    lookup.avatarUrl,
                    lookup.resolvedIdentifier,
                    lookup.mxId,
                )
            }
        }

        // Networks from lookups come before the existing ones, and unavailable networks are
        // dropped unless includeUnavailable is set.
        var allNetworks = lookupNetworks + existingNetworks
        if (!includeUnavailable) {
            allNetworks = allNetworks.filter { it.isContactOnNetwork }
        }
        // sortedWith is stable, so the last sort dominates: networks that can start a group chat
        // come first, then within those existing chats, then by protocol. Example: two protocols
        // with equal flags keep alphabetical protocol order.
        val networks = ArrayList(allNetworks).mergeContacts()
            .sortedWith(compareBy { it.protocol })
            .sortedWith(compareByDescending { it.existingChatId != null })
            .sortedWith(compareByDescending { it.canStartGroupChat })
            .toImmutableList()

        // Identifiers use the raw phone number after "tel:", not the E.164 form that the lookups
        // are matched on.
        val phoneIdentifiers = contact.phones.map { UIContactIdentifier("tel:${it.phoneNumber}", null, it.label) }
        val emailIdentifiers = contact.emails.map { UIContactIdentifier("mailto:$it", null, null) }
        val matrixId = contact.matrixId
        val identifiers = phoneIdentifiers + emailIdentifiers + listOfNotNull(
            if (matrixId != null) UIContactIdentifier(matrixId.toMatrixLink(), null, null) else null,
        )
        // hasLiveResults is false for these rows. hasMissingNetworks compares the identifiers and
        // networks against the required and optional networks.
        return NewUiContact(
            contact.contactId,
            contact.lookupKey,
            contact.displayName,
            identifiers.toImmutableList(),
            contact.avatarUri,
            networks,
            false,
            hasMissingNetworks(
                identifiers.map { it.identifier },
                networks,
                bridgeMeta.requiredNetworks,
                bridgeMeta.optionalNetworks,
            ),
        )
    }

    private suspend fun toUIContact(
        contact: AddressBookContactEntity,
        identifiers: List<AddressBookContactIdentifierEntity>,
        lookups: List<CombinedContactLookupResult>,
        hasLiveResults: Boolean,
        bridgeMeta: ConnectedBridgeMetadata,
        networkCountryIso: String,
    ): NewUiContact {
        // The matcher is rebuilt for each contact from the network country and every known
        // account, so self checks follow the current bridge metadata.
        val ownAccountMatcher = OwnAccountIdentityMatcher.create(networkCountryIso, bridgeMeta.all)
        // Lookups pointing to existing chats become networks first, and equal ones are removed by
        // distinct.
        val existingChats = lookups.mapNotNull { asExistingChat(it, bridgeMeta) }.distinct()
        val phoneIdentifiers = identifiers.filter { it.identifier.startsWith("tel:") }

        val invented = ArrayList<ContactNetwork>()
        // Every stored phone identifier gets a network on each account in supportsAllPhones,
        // unless an existing chat already covers that bridge type and number, or the number is the
        // user's own on that account. A Beeper-type account only logs an error and is still
        // processed.
        for (account in bridgeMeta.supportsAllPhones) {
            val type = BridgeType.fromProtocolId(account.protocolId)
            if (type == BridgeType.BEEPER) {
                Timber.tag("ContactSearchState")
                    .e("Something probably went wrong, invented lookup for $account is detected as Beeper network")
            }
            invented += phoneIdentifiers.mapNotNull { phoneIdentifier ->
                val address = phoneIdentifier.identifier
                if (existingChats.any { BridgeType.fromProtocolId(it.protocol) == type && it.identifier == address }) {
                    return@mapNotNull null
                }
                if (ownAccountMatcher.isSelf(account.bridgeId, account.accountId, listOf(address))) {
                    return@mapNotNull null
                }
                val canStartChat = bridgeMeta.connectedBridgeAccountIds.contains(account.bridgeId) ||
                    networkCapabilities.supportsContactList(account.bridgeId)
                // resolvedIdentifier and matrixId come from the first lookup for the same number
                // on the same bridge.
                val resolvedIdentifier = lookups
                    .firstOrNull { it.identifier == address && it.lookupBridge == account.bridgeId }
                    ?.resolvedIdentifier
                val matrixId = lookups
                    .firstOrNull { it.identifier == address && it.lookupBridge == account.bridgeId }
                    ?.mxId
                ContactNetwork(
                    address,
                    phoneIdentifier.identifierPrettyPrint,
                    phoneIdentifier.label,
                    account.bridgeId,
                    account.protocolId,
                    account.accountId,
                    account.accountDisplayName,
                    account.networkHasMultipleAccountsSetup,
                    account.networkHasMultipleBridgesSetup,
                    true,
                    canStartChat,
                    null,
                    null,
                    resolvedIdentifier,
                    matrixId,
                )
            }
        }

        val lookupNetworks = ArrayList<ContactNetwork>()
        for (lookup in lookups) {
            // The networks from asLookup are kept only for connected accounts, and only when no
            // existing chat or invented network already has the same bridge, identifier and
            // account.
            lookupNetworks += asLookup(lookup, bridgeMeta, ownAccountMatcher).filter { network ->
                val bridgeId = network.bridge
                val accountId = network.accountId
                val connected = bridgeMeta.connectedBridgeAccountIds[bridgeId]
                // A bridge missing from the map counts as not connected. A null accountId counts
                // as connected if the bridge has any account, otherwise the accountId must be
                // listed for the bridge.
                val notConnected = when {
                    connected == null -> true
                    accountId == null -> connected.isEmpty()
                    else -> !connected.contains(accountId)
                }
                if (notConnected) {
                    Timber.tag("ContactSearchState").w(
                        "Ignore lookup for bridge $bridgeId/$accountId, only connected: " +
                            bridgeMeta.connectedBridgeAccountIds.describeGroups(),
                    )
                    return@filter false
                }
                if (BridgeType.fromProtocolId(network.protocol) == BridgeType.BEEPER) {
                    Timber.tag("ContactSearchState")
                        .e("Something probably went wrong, lookup for $bridgeId is detected as Beeper network")
                }
                // An existing chat with a null accountId hides the lookup for every account on
                // that bridge. Invented networks hide it only for the same account.
                existingChats.none {
                    it.bridge == bridgeId && it.identifier == network.identifier &&
                        (it.accountId == accountId || it.accountId == null)
                } && invented.none {
                    it.bridge == bridgeId && it.identifier == network.identifier && it.accountId == accountId
                }
            }
        }

        // Existing chats come first, then de-duplicated lookups, then invented networks, before
        // mergeContacts and the same stable three-step sort used for address-book contacts.
        val networks = ArrayList(existingChats + lookupNetworks.distinct() + invented).mergeContacts()
            .sortedWith(compareBy { it.protocol })
            .sortedWith(compareByDescending { it.existingChatId != null })
            .sortedWith(compareByDescending { it.canStartGroupChat })
            .toImmutableList()
        // Identifiers keep the stored pretty print and label, unlike the invented contacts, which
        // build theirs from raw numbers.
        val uiIdentifiers = identifiers
            .map { UIContactIdentifier(it.identifier, it.identifierPrettyPrint, it.label) }
            .toImmutableList()
        return NewUiContact(
            contact.contactId,
            contact.lookupKey,
            contact.displayName,
            uiIdentifiers,
            contact.avatarUri,
            networks,
            hasLiveResults,
            hasMissingNetworks(
                identifiers.map { it.identifier },
                networks,
                bridgeMeta.requiredNetworks,
                bridgeMeta.optionalNetworks,
            ),
        )
    }

    /**
     * Updates the local echo of a contact's network lookup and reports whether the echo state changed.
     */
    private suspend fun updateContactLookupLocalEcho(
        contactKey: String,
        lookupKey: String,
        inProgress: Boolean,
        queryContact: Boolean,
    ): Boolean {
        // Set inside the update lambda, which may run more than once under contention. The value
        // from the last attempt is returned.
        var changed = true
        // Without queryContact the stored row is not read, so only the querying flag of the echo
        // can change.
        val result: ContactWithLookups? = if (!queryContact) {
            null
        } else {
            Timber.tag("ContactSearchState")
                .d("Refreshed networks for contact $lookupKey, starting transactional query...")
            val startedAt = System.currentTimeMillis()
            // Reads the stored contact row by lookupKey and logs how long the read took. A null
            // result is handled like the case without queryContact.
            val queried = contactStore.getRoomWithMembers(lookupKey)
            Timber.tag("ContactSearchState").d(
                "Refreshed networks for contact $lookupKey; got echo: ${queried != null}; transaction took " +
                    "${System.currentTimeMillis() - startedAt} ms",
            )
            queried
        }
        pendingEchoes.update { echoes ->
            val echo = echoes[contactKey]
            // Without a stored row, only the querying flag changes, and an echo that is already
            // querying is left alone. This is how refreshNetworksForContact detects a refresh in
            // progress.
            if (result == null) {
                if (inProgress) {
                    if (echo != null && echo.currentlyQuerying) {
                        changed = false
                        echoes
                    } else {
                        changed = true
                        // A new echo takes the current raw query and has no contact row yet.
                        val newEcho = echo?.copy(currentlyQuerying = true)
                            ?: AddressBookContactWithLookupsLocalEcho(uiState.value.query, contactKey, null, true)
                        (echoes + (contactKey to newEcho)).toPersistentMap()
                    }
                } else if (echo != null && echo.currentlyQuerying) {
                    changed = true
                    if (echo.contact == null) {
                        (echoes - contactKey).toPersistentMap()
                    } else {
                        (echoes + (contactKey to echo.copy(currentlyQuerying = false))).toPersistentMap()
                    }
                } else {
                    changed = false
                    echoes
                }
            } else {
                changed = true
                val newEcho = echo?.copy(activeSearchQuery = uiState.value.query, contact = result, currentlyQuerying = inProgress)
                    ?: AddressBookContactWithLookupsLocalEcho(uiState.value.query, contactKey, result, inProgress)
                (echoes + (contactKey to newEcho)).toPersistentMap()
            }
        }
        return changed
    }
}
