/*
 * Loads the subscription plans from the API server and matches each plan to its Google Play
 * product, so the screen can offer plans and start an upgrade purchase. refresh() fetches the
 * plans, and handleApiServerResponse turns them into subscriptionState, availablePlansState and
 * currentPlanState; the public flows are built from those. A billing listener is added to the
 * shared PlaySubscriptionManager in init and removed in onCleared. Its callbacks store the
 * purchase list and trigger a new refresh. purchaseInProgress and loadingState work as a pair:
 * launchPurchase sets both, and clearPurchaseInProgress resets both once the purchase ends, fails
 * or is rejected.
 */
package com.fenlavel.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.settings.LimitState
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.json.Serializers
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.LazyThreadSafetyMode

class ManageSubscriptionsViewModel : ViewModel(), KoinComponent {

    /**
     * Each dependency is fetched from Koin on first use, and SYNCHRONIZED makes each initializer
     * run once even when threads race to the first access.
     */
    private val contextLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Application>() }
    private val apiServerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ApiServerClient>() }
    private val playManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PlaySubscriptionManager>() }
    private val dataStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BooperDataStore>() }
    private val userManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserManager>() }
    private val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Analytics>() }
    private val bridgeAccountStateRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BridgeAccountStateRepository>() }

    /**
     * Emissions of the cached API response only re-trigger the currentSubscription combine, whose
     * lambda never reads this value.
     */
    private val serverResponsePref = dataStoreLazy.value.observe(InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope)
    private val subscriptionState = MutableStateFlow<LoadState>(LoadState.Loading)
    private val availablePlansState = MutableStateFlow<List<SubscriptionInfo?>?>(null)
    private val lock = ReentrantLock()

    /**
     * Set from the API response's currentSubscription on every non-null response, even when that
     * response lists no plans.
     */
    private val currentPlanState = MutableStateFlow<BeeperSubscriptionApiResponse.CurrentSubscription?>(null)

    /**
     * Stays LoadingState until ensurePlusCapsLoaded sets LoadedState or ErrorState; after
     * LoadedState, later calls return early.
     */
    private val plusLimitsState = MutableStateFlow<LimitState>(LimitState.LoadingState)
    val plusLimitsFlow: StateFlow<LimitState> = plusLimitsState
    /**
     * Holds true from a successful launchPurchase until clearPurchaseInProgress runs, so only one
     * purchase flow can start at a time.
     */
    private val purchaseInProgress = AtomicBoolean(false)


    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    /**
     * The latest purchase list from the billing callback; a non-OK result resets it to empty
     * rather than keeping the old list.
     */
    private val purchasesState = MutableStateFlow<List<Purchase>>(emptyList())

    /**
     * Emits each purchase of the newest list one at a time; a new list cancels what is left of the
     * old one, and distinctUntilChanged drops only consecutive equal purchases.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val purchasesFlow: Flow<Purchase> = purchasesState.flatMapLatest { it.asFlow() }.distinctUntilChanged()

    private val analytics
        get() = analyticsLazy.value
    internal val dataStore
        get() = dataStoreLazy.value

    private val playManager: PlaySubscriptionManager
        get() = playManagerLazy.value

    val context: Application
        get() = contextLazy.value

    /**
     * The list form of combine emits nothing until all five flows have emitted once, so the
     * cached-pref flow must produce a value first. Only index 3 (currentPlanState) is returned;
     * the other four flows just cause re-emission.
     */
    private val currentSubscription = combine(
        listOf<Flow<Any?>>(
            serverResponsePref,
            subscriptionState.map { (it as? LoadState.Loaded)?.available }.distinctUntilChanged(),
            availablePlansState,
            currentPlanState,
            purchasesState
        )
    ) { values ->
        values[3] as BeeperSubscriptionApiResponse.CurrentSubscription?
    }

    /**
     * Pairs the load state with the current subscription, re-emitting when either changes;
     * combinedState maps this pair.
     */
    val availableSubscriptionState = combine(subscriptionState, currentSubscription) { state, current -> state to current }

    /** The products' load state, as the purchase column reads it. */
    val stateFlow: StateFlow<LoadState> = subscriptionState

    /**
     * The current plan: the store's product with the current plan's id, else one holding only
     * that id ("FREE" without a Google Play subscription). Null until the first emission.
     */
    val combinedState: StateFlow<SubscriptionInfo?> = availableSubscriptionState.map { (state, current) ->
        val planId = current?.googlePlay?.planId ?: "FREE"
        (state as? LoadState.Loaded)?.available?.firstOrNull { it.planId == planId }
            ?: SubscriptionInfo(name = planId, description = null, planId = planId, productId = planId)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun trackPlanToggled(planId: String) {
        analytics.track("subscription_plan_toggled", "planId" to planId)
    }

    /**
     * Uses the ISO period of the offer's last pricing phase, or null when the offer has no phases.
     */
    fun trackDurationToggled(offer: SubscriptionInfo.Offer) {
        analytics.track("subscription_duration_toggled", "period" to offer.phases.lastOrNull()?.periodIsoDuration)
    }

    /**
     * Kept in a field so init and onCleared add and remove the same instance on the manager's
     * shared listener collection.
     */
    private val billingListener = object : PlaySubscriptionManager.PurchasesListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            Timber.tag("SubscriptionVM").d("onPurchasesUpdated billingResult=$billingResult purchases=(${purchases?.let { p -> "count=${p.size}, productIds=[${p.joinToString { it.products.toString() }}], purchaseTimes=[${p.joinToString { it.purchaseTime.toString() }}]" } ?: "null"})")
            // Any non-OK response code, such as a canceled purchase, publishes an empty list.
            purchasesState.value =
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases?.toList() ?: emptyList() else emptyList()
            // Clears the in-progress flag so another purchase can start, then reloads the plans so
            // the current plan reflects the purchase.
            clearPurchaseInProgress(this@ManageSubscriptionsViewModel)
            refresh()
        }

        override fun onBillingSetupFailed(billingResult: BillingResult) {
            // This error lasts only until the refresh's response is handled, because every path of
            // handleApiServerResponse overwrites subscriptionState.
            subscriptionState.value = LoadState.Error(context.getString(R.string.billing_api_error_connect))
            refresh()
        }

        override fun onBillingReady() {
            refresh()
        }
    }

    init {
        // Checking contains under the collection's own lock keeps the listener from being added
        // twice; onCleared removes it under the same lock.
        synchronized(playManager.listeners) {
            if (!playManager.listeners.contains(billingListener)) playManager.listeners.add(billingListener)
        }
        Timber.tag("PlaySubsManager").d("Add listener, isReady: ${playManager.isConnected}, result: ${playManager.billingResult}")
        // simulate setup callbacks once so the UI doesn't stay loading
        if (playManager.isConnected) {
            billingListener.onBillingReady()
        } else {
            // When the manager is neither connected nor has a setup result, neither callback runs
            // here and the state stays Loading until the manager calls the listener.
            playManager.billingResult?.let {
                billingListener.onBillingSetupFailed(it)
            }
        }
        viewModelScope.launch {
            ensurePlusCapsLoaded()
        }
    }

    /**
     * Each call starts its own coroutine with no deduplication, so overlapping refreshes each
     * write the state and the last one to finish wins.
     */
    fun refresh() {
        viewModelScope.launch {
            // Passes no cached response. The callback and the returned value both go to
            // handleApiServerResponse.
            handleApiServerResponse(apiServerLazy.value.getSubscriptionPlans(null) { handleApiServerResponse(it) })
        }
    }

    /**
     * Returns true once the Plus limits are known. It tries the cached serialized response first,
     * then asks the API server, and sets ErrorState and returns false when neither yields both
     * limits.
     */
    suspend fun ensurePlusCapsLoaded(): Boolean {
        // Only LoadedState short-circuits, so a call after ErrorState tries again.
        if (plusLimitsState.value is LimitState.LoadedState) return true
        try {
            val cached = dataStore.getPref(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.GlobalScope)
            val decoded: BeeperSubscriptionApiResponse? =
                if (cached.isNotEmpty()) {
                    try {
                        Serializers.primarySerializer.decodeFromString(BeeperSubscriptionApiResponse.serializer().nullable, cached)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to deserialize pref ${InternalPrefs.currentSubscriptionPlanId.sKey}")
                        null
                    }
                } else null

            // Both limits must be present: a cached PLUS plan with maxAccounts but a null
            // maxAccountsPerBridge falls through to the server request below.
            val plus = decoded?.plans?.find { it.id == "PLUS" }?.features
            if (plus?.maxAccounts != null && plus.maxAccountsPerBridge != null) {
                plusLimitsState.value = LimitState.LoadedState(plus.maxAccounts, plus.maxAccountsPerBridge)
                return true
            }

            // decoded data not available, fallback on refreshing
            val refreshedSubsInfo = apiServerLazy.value.getSubscriptionPlans(decoded) { handleApiServerResponse(it) }
            // The request gets the decoded cache, which may be null, and its callback also updates
            // the subscription state through handleApiServerResponse.
            val refreshedPlus = refreshedSubsInfo?.plans?.find { it.id == "PLUS" }?.features
            if (refreshedPlus?.maxAccounts != null && refreshedPlus.maxAccountsPerBridge != null) {
                plusLimitsState.value = LimitState.LoadedState(refreshedPlus.maxAccounts, refreshedPlus.maxAccountsPerBridge)
                return true
            }

            Timber.tag("SubscriptionVM").e("Failed to load refreshed plus plan limits from api server")
            plusLimitsState.value = LimitState.ErrorState
            return false
        } catch (e: Exception) {
            Timber.tag("SubscriptionVM").e(e, "Failed to load plus plan limits")
            plusLimitsState.value = LimitState.ErrorState
            return false
        }
    }

    /**
     * Counts connected accounts on CLOUD or LOCAL bridges and compares strictly: with plusLimit 5,
     * five accounts give false and six give true. Any failure gives false.
     */
    suspend fun shouldStartWithPlusPlus(plusLimit: Int): Boolean {
        return try {
            val chatNetworks = bridgeAccountStateRepositoryLazy.value.getConnectedAccounts()
                .filter { BridgeProvider.CLOUD == it.bridge.provider || BridgeProvider.LOCAL == it.bridge.provider }
            val connected = chatNetworks.size
            Timber.tag("SubscriptionVM").d("shouldStartWithPlusPlus: connected=%d, plusLimit=%d", connected, plusLimit)
            val exceedsPlus = connected > plusLimit
            exceedsPlus
        } catch (e: Exception) {
            Timber.tag("SubscriptionVM").e(e, "Failed to determine if should start with Plus Plus")
            false
        }
    }

    fun launchPurchase(
        activity: Activity,
        subscription: SubscriptionInfo,
        offer: SubscriptionInfo.Offer
    ) {
        // compareAndSet lets only one caller move the flag from false to true; a second tap while
        // a purchase is pending is logged and ignored.
        if (!purchaseInProgress.compareAndSet(false, true)) {
            Timber.tag("SubscriptionVM").d("Ignoring duplicate purchase launch request")
            return
        }
        loadingState.value = true

        // The offer must carry apiProductDetails. The purchase always runs as an upgrade of an
        // existing active subscription.
        viewModelScope.launch {
            launchSubscriptionUpgrade(
                activity,
                offer.apiProductDetails!!,
                subscription.productId,
                offer.token,
                subscription.planId,
                subscription.name
            )
        }
    }

    /**
     * Removes the listener so the shared manager stops calling into this cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()

        synchronized(playManager.listeners) {
            playManager.listeners.remove(billingListener)
        }
    }

    /**
     * getAndSet clears loadingState only when a purchase was actually marked in progress, so
     * billing updates with no pending launch leave loading untouched.
     */
    private fun clearPurchaseInProgress(viewModel: ManageSubscriptionsViewModel) {
        if (viewModel.purchaseInProgress.getAndSet(false)) {
            viewModel.loadingState.value = false
        }
    }

    /**
     * Every path sets subscriptionState. Only a non-null response updates currentPlanState, so a
     * null response keeps the previous current plan.
     */
    private suspend fun handleApiServerResponse(apiServerResponse: BeeperSubscriptionApiResponse?) {
        // A missing response counts as nothing available, and the plan list becomes empty.
        if (apiServerResponse == null) {
            Timber.tag("SubscriptionVM").w("API server did not return any subscription info")
            subscriptionState.value = LoadState.LoadedNothingAvailable
            availablePlansState.value = emptyList()
            return
        }
        Timber.tag("SubscriptionVM").i("API server returned subscription plans: $apiServerResponse")
        currentPlanState.value = apiServerResponse.currentSubscription
        if (apiServerResponse.plans.isNullOrEmpty()) {
            Timber.tag("SubscriptionVM").w("API returned empty subscription info")
            subscriptionState.value = LoadState.LoadedNothingAvailable
            availablePlansState.value = emptyList()
            return
        }

        // Holds the error from a failed Play query; it is shown only when no purchasable plan
        // remains after the loop.
        var queryError: LoadState? = null
        // Plans are handled in order, and each one adds zero or more SubscriptionInfo entries;
        // each Play query suspends before the next plan is handled.
        val availableSubscriptions = apiServerResponse.plans.orEmpty().flatMap { plan ->
            val details = plan.toDetails()
            val playProductId = plan.providerIds.googlePlay
            if (!playProductId.isNullOrEmpty()) {
                val result = playManager.queryProduct(playProductId)
                val productDetailsList = result.productDetailsList.orEmpty()
                if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val unfiltered = productDetailsList.mapNotNull { productDetails: ProductDetails ->
                        if (productDetails.productType != "subs") {
                            Timber.tag("SubscriptionVM").e("Unexpected product type: ${productDetails.productType}")
                            details?.let {
                                SubscriptionInfo(it.name, it.description, it.planId, it.productId, persistentListOf(), it.marketingFeatures)
                            }
                        } else {
                            // Server details win over Play's name and description, and a blank
                            // Play description becomes null.
                            val name = details?.name ?: productDetails.name
                            val description = details?.description ?: productDetails.description.takeUnless { it.isBlank() }
                            val productId = productDetails.productId
                            val planId = details?.planId ?: productId
                            // Only the monthly and yearly offers are shown
                            val offers = productDetails.subscriptionOfferDetails?.map { offerDetails ->
                                val pricingPhases = offerDetails.pricingPhases.pricingPhaseList.map { phase ->
                                    SubscriptionInfo.PricingPhase(
                                        phase.formattedPrice,
                                        phase.billingPeriod,
                                        phase.priceAmountMicros,
                                        phase.priceCurrencyCode
                                    )
                                }.toPersistentList()
                                SubscriptionInfo.Offer(offerDetails.offerToken, pricingPhases, productDetails)
                            }?.let {
                                // findBestOffer picks one offer for the monthly period and one for
                                // the yearly period, each from its own copy of the list;
                                // listOfNotNull drops a period with no match, leaving zero to two
                                // offers.
                                listOfNotNull(
                                    findBestOffer("P1M", ArrayList(it)),
                                    findBestOffer("P1Y", ArrayList(it))
                                )
                            } ?: emptyList()
                            SubscriptionInfo(
                                name,
                                description,
                                planId,
                                productId,
                                offers.toPersistentList(),
                                (details?.marketingFeatures ?: emptyList()).toPersistentList()
                            )
                        }
                    }
                    // A product with no monthly or yearly offer cannot be bought here, so it is
                    // removed.
                    val available = unfiltered.filter { it.offers.isNotEmpty() }
                    Timber.tag("SubscriptionVM").d("Found ${available.size} available subscriptions (${unfiltered.size} unfiltered, ${productDetailsList.size} raw) for ID $playProductId (${plan.id})")
                    available
                } else {
                    Timber.tag("SubscriptionVM").e("Got gplay billing error for ID $playProductId (${plan.id})")
                    // Each failed query replaces the earlier one, but the message is the same, so
                    // only the fact of a failure matters.
                    queryError = LoadState.Error(context.getString(R.string.billing_api_error_query))
                    emptyList()
                }
            } else if (plan.id == "FREE") {
                // FREE has no Play ID but stays in the list when its server details convert to a
                // non-null value.
                listOfNotNull(details)
            } else {
                Timber.tag("SubscriptionVM").v("Skipping plan ${plan.id} with no play ID")
                emptyList()
            }
        }

        // A list holding only the free plan counts as nothing to purchase
        subscriptionState.value =
            if (availableSubscriptions.isNotEmpty() && availableSubscriptions.map { it.planId } != listOf("FREE")) {
                // For example, [FREE, PLUS] gives Loaded, while [FREE] alone or an empty list
                // gives queryError if a query failed, else LoadedNothingAvailable.
                LoadState.Loaded(availableSubscriptions.toPersistentList())
            } else {
                queryError ?: LoadState.LoadedNothingAvailable
            }
        // Covers every server plan, including ones skipped above for having no Play ID; entries
        // may be null.
        availablePlansState.value = apiServerResponse.plans.orEmpty().map { it.toDetails() }
    }

    /**
     * Returns the BillingResult from launchUpgradeFlow, or null on any failure. Every failure path
     * clears the in-progress flag here. After a successful launch the flag stays set until
     * onPurchasesUpdated clears it.
     */
    private suspend fun launchSubscriptionUpgrade(
        activity: Activity,
        productDetails: ProductDetails,
        productId: String,
        offerToken: String,
        planId: String,
        planName: String
    ): BillingResult? {
        try {
            val queryResult = playManager.queryActiveSubscriptionsResult()
            // Without a successful query there is no purchase token to upgrade from, so the error
            // is logged to analytics and the launch stops.
            if (queryResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Timber.tag("SubscriptionVM").e("Failed to query active subscriptions for upgrade: ${queryResult.billingResult}")
                logPurchaseError(analytics, planId, planName, queryResult.billingResult.describeResponse())
                withContext(Dispatchers.Main) {
                    clearPurchaseInProgress(this@ManageSubscriptionsViewModel)
                }
                return null
            }
            // Only the first active purchase is used as the subscription being replaced; any
            // others are ignored.
            val existingPurchase = queryResult.purchases.firstOrNull()
            if (existingPurchase != null) {
                return playManager.launchUpgradeFlow(activity, productDetails, productId, offerToken, existingPurchase.purchaseToken, planId)
            } else {
                Timber.tag("SubscriptionVM").e("No active subscription found for upgrade")
                logPurchaseError(analytics, planId, planName, "no active subscription for upgrade")
                analytics.recordError(IllegalStateException("No active subscription for upgrade"))
                withContext(Dispatchers.Main) {
                    clearPurchaseInProgress(this@ManageSubscriptionsViewModel)
                }
            }
            return null
        } catch (e: Exception) {
            // Any exception from querying or launching is logged, sent to analytics and recorded
            // as an error, and the flag is cleared so the user can try again.
            Timber.tag("SubscriptionVM").e(e, "Failed to launch subscription upgrade")
            logPurchaseError(analytics, planId, planName, e.message ?: "failed to launch subscription upgrade")
            analytics.recordError(e)
            withContext(Dispatchers.Main) {
                clearPurchaseInProgress(this@ManageSubscriptionsViewModel)
            }
            return null
        }
    }
}
