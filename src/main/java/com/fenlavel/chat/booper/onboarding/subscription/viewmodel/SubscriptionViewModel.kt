/*
 * Drives the onboarding paywall: it logs the user into RevenueCat with the lead token, checks
 * their active entitlements to see whether they already have access, and otherwise loads the
 * matching store products and runs the purchase. Every outcome is written to one MutableStateFlow.
 * An observer started in init reacts to RetryLoading by loading products and to PurchasedState by
 * calling onReadyToProceed. The two wait helpers suspend on that flow with a ten-second timeout
 * until the step they need appears, then advance or retry, showing a Toast on failure. Purchase
 * callbacks write back into the same flow, so the observer and the waiters see one sequence of
 * states.
 */
package com.fenlavel.chat.booper.onboarding.subscription.viewmodel

import android.app.Activity
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.onboarding.subscription.state.LoadedProducts
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.LifetimeAccessState
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep.AlreadySubscribed
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep.CustomerInfoFailed
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep.CustomerInfoLoaded
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep.Idle
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep.LifetimeSubscribed
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.OnboardingStep.Loading
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep.ProductsFailed
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep.ProductsLoaded
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep.PurchasedState
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep.RetryLoading
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep.TrialFailed
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState.PurchaseStep.TrialStarting
import com.fenlavel.chat.booper.onboarding.subscription.state.SubscriptionOption.StoreProductOption
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitGetProducts
import com.revenuecat.purchases.awaitLogIn
import com.revenuecat.purchases.awaitSyncPurchases
import com.revenuecat.purchases.data.LogInResult
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.LogFactory

/**
 * onReadyToProceed receives "subscription" after a purchase made here, or null when the user
 * already had an active, non-lifetime subscription.
 */
class SubscriptionViewModel(
    private val application: Application,
    private val leadToken: String,
    private val onReadyToProceed: (String?) -> Unit,
) : ViewModel() {
    /**
     * Starts at Idle, which the wait helpers treat as not yet loaded. Loaders and callbacks
     * replace the whole value rather than mutating it.
     */
    private val state = MutableStateFlow<OnboardingState>(OnboardingStep.Idle)

    /**
     * Base plan ids that getProducts filters on; waitForProductLoading looks for a product whose
     * base plan id equals the chosen plan's id.
     */
    private val planIds = BleeperPlan.entries.map { it.id }

    /**
     * Both jobs run in viewModelScope, so they are cancelled when the view model is cleared.
     */
    init {
        // Customer info is requested once at creation, and the result lands in state as an
        // OnboardingStep value.
        viewModelScope.launch {
            tryLoadingCustomerInfo()
        }

        // StateFlow skips a value equal to the current one, so setting an equal RetryLoading again
        // does not trigger a second product load.
        state
            .onEach { state ->
                LogFactory.tag("Onboarding").debug("new state: ${state::class.java.name}")
                when (state) {
                    is RetryLoading -> {
                        // This runs inside the collector, so later states are not handled until
                        // this product load returns.
                        tryLoadingProducts(state.info)
                    }
                    is PurchaseStep.PurchasedState -> {
                        LogFactory.tag("Onboarding").debug("user subscribed!")
                        // PurchasedState is only set by the purchase success callback, so this is
                        // where a completed purchase leaves onboarding.
                        onReadyToProceed("subscription")
                    }
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Turns the user's entitlement status into a state value. A null from setup, whether from
     * login or from the purchase sync, becomes CustomerInfoFailed.
     */
    private suspend fun tryLoadingCustomerInfo() {
        val customerInfo = setupRevenueCatPurchases(leadToken)
        if (customerInfo != null) {
            LogFactory.tag("Onboarding").debug("Customer entitlements: ${customerInfo.entitlements.all.map { it.value }}")
            // Only an active entitlement with the identifier "Beeper" counts. A user with other
            // active entitlements still ends up in CustomerInfoLoaded.
            customerInfo.entitlements.active.values.find { it.identifier == "Beeper" }?.let {
                // Treated as lifetime when the expiration lies more than 36,500 days after now. An
                // expiration 200 years out is lifetime, while one next month is AlreadySubscribed.
                // A null expiration becomes 0 and also lands in AlreadySubscribed.
                if ((it.expirationDate?.time ?: 0L) > Instant.now().plus(Duration.ZERO.plusDays(365L * 100)).toEpochMilli()) {
                    LogFactory.tag("Onboarding").info("User has a lifetime subscription: $it")
                    state.value = LifetimeSubscribed
                } else {
                    // User already subscribed to the product
                    LogFactory.tag("Onboarding").debug("User already has a valid subscription: $it")
                    state.value = AlreadySubscribed
                }
            } ?: run {
                // User is not subscribed to the product
                state.value = CustomerInfoLoaded(customerInfo)
            }
        } else {
            LogFactory.tag("Onboarding").error("couldn't load customer info")
            state.value = CustomerInfoFailed
        }
    }

    /**
     * The customer info is kept in both outcomes, so a later retry can reload products without
     * fetching it again.
     */
    private suspend fun tryLoadingProducts(customerInfo: CustomerInfo) {
        val products = getProducts()
        if (products != null) {
            LogFactory.tag("Onboarding").debug("products loaded: $products")
            state.value = ProductsLoaded(customerInfo, products)
        } else {
            LogFactory.tag("Onboarding").error("couldn't load products")
            state.value = ProductsFailed(customerInfo)
        }
    }

    private suspend fun waitForCustomerInfoResult() {
        // Only OnboardingStep values other than Loading and Idle end the wait. PurchaseStep states
        // keep it waiting until the 10,000 ms timeout returns null.
        val screenState =
            withTimeoutOrNull(10_000L) {
                state.first { newState ->
                    newState is OnboardingStep && newState !is Loading && newState !is Idle
                }
            }
        if (screenState is CustomerInfoFailed) {
            LogFactory.tag("Onboarding").error("Error loading userID info for purchase: ${state.value}")
            Toast.makeText(application, R.string.loading_subscription_error, Toast.LENGTH_LONG).show()
        } else if (screenState == null) {
            LogFactory.tag("Onboarding").error("Timeout loading userID info for purchase: ${state.value}")
            Toast.makeText(application, R.string.loading_subscription_error, Toast.LENGTH_LONG).show()
        } else {
            // Routes on a fresh read of state.value, not on the value that ended the wait.
            when (val screenState = state.value) {
                LifetimeSubscribed -> {
                    state.value = LifetimeAccessState
                }
                is CustomerInfoLoaded -> {
                    // Hands off to the init observer, which loads products for this info.
                    state.value = RetryLoading(screenState.info)
                }
                is AlreadySubscribed -> {
                    onReadyToProceed(null)
                }
                // Restarts the wait in a new coroutine so this call can return. Loading is set
                // first so the new wait cannot match a stale value.
                Idle -> {
                    viewModelScope.launch {
                        state.value = Loading
                        waitForCustomerInfoResult()
                    }
                }
                CustomerInfoFailed -> {
                    viewModelScope.launch {
                        // Setting Loading before reloading stops the next wait from matching the
                        // old CustomerInfoFailed. The reload finishes before that wait starts, so
                        // the wait sees its result at once.
                        state.value = Loading
                        tryLoadingCustomerInfo()
                        waitForCustomerInfoResult()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Waits up to 10 s for ProductsLoaded. It then buys the loaded product whose Google base plan
     * id equals plan.id, moving state through TrialStarting to PurchasedState, ProductsLoaded or
     * TrialFailed.
     */
    private suspend fun waitForProductLoading(activity: Activity, plan: BleeperPlan) {
        val screenState =
            withTimeoutOrNull(10_000L) {
                state.first { newState -> newState is ProductsLoaded }
            }
        if (screenState is LoadedProducts) {
            LogFactory.tag("Onboarding").info("Starting trial after products were loaded")
            // Re-reads the state, because it may have moved on since the wait matched.
            val currentState = state.value
            if (currentState is LoadedProducts) {
                // Pick the loaded product whose base plan is the selected plan
                val option =
                    currentState
                        .products
                        .firstOrNull {
                            (it as? GoogleStoreProduct)?.basePlanId == plan.id
                        }?.let {
                            LogFactory.tag("Onboarding").debug("Subscribing with 7 day trial")
                            StoreProductOption(it)
                        }

                if (option != null) {
                    // TrialStarting is written before the purchase coroutine is launched.
                    state.value =
                        TrialStarting(currentState.info, currentState.products, option)
                    // The check inside tests the snapshot currentState, not the TrialStarting
                    // value just written. So the purchase goes ahead whenever the snapshot was
                    // ProductsLoaded or TrialFailed.
                    viewModelScope.launch {
                        // Only purchase when the products were loaded or the previous trial failed
                        if (currentState is ProductsLoaded || currentState is TrialFailed) {
                            val product = option.product
                            val purchaseParams = PurchaseParams.Builder(activity, product).build()
                            LogFactory.tag("Onboarding").debug(
                                "Purchasing product ${(product as? GoogleStoreProduct)?.productId} option null"
                            )
                            // The result comes back through callbacks rather than by suspending.
                            // Both outcomes rebuild states from the captured snapshot's info and
                            // products.
                            Purchases.sharedInstance.purchaseWith(
                                purchaseParams = purchaseParams,
                                onError = { error, userCancelled ->
                                    if (userCancelled) {
                                        // On cancellation the same products are restored, so the
                                        // user can pick again without reloading.
                                        state.value = ProductsLoaded(currentState.info, currentState.products)
                                        LogFactory.tag("Onboarding").debug("User cancelled the subscription flow")
                                    } else {
                                        // On any other error the state becomes TrialFailed, which
                                        // the check above still allows to purchase again.
                                        state.value = TrialFailed(currentState.info, currentState.products)
                                        Toast.makeText(application, R.string.subscription_purchasing_error, Toast.LENGTH_LONG).show()
                                        LogFactory.tag("Onboarding").error("Purchase error: $error")
                                    }
                                },
                                onSuccess = { storeTransaction, customerInfo ->
                                    LogFactory.tag("Onboarding").debug(
                                        "success on purchase storeTransaction: ${storeTransaction?.orderId} " +
                                            "customerInfo.originalAppUserId: ${customerInfo.originalAppUserId}"
                                    )
                                    // always change state on success
                                    state.value = PurchasedState(option)
                                },
                            )
                        }
                    }
                } else {
                    // Reached when no loaded product's base plan id matches the chosen plan. The
                    // products are kept, so another plan can still be tried.
                    LogFactory.tag("Onboarding").error("Selected product wasn't loaded")
                    Toast.makeText(application, R.string.subscription_purchasing_error, Toast.LENGTH_LONG).show()
                    state.value = TrialFailed(currentState.info, currentState.products)
                }
            } else if (currentState is ProductsFailed) {
                // Reloads the products, then waits again by calling this method recursively. Each
                // round gets its own 10 s timeout.
                viewModelScope.launch {
                    LogFactory.tag("Onboarding").info("Retrying loading subscription products...")
                    tryLoadingProducts(currentState.info)
                    // will start trial after this (in the next iteration of waitForProductLoading)
                    waitForProductLoading(activity, plan)
                }
            }
        } else if (screenState == null) {
            LogFactory.tag("Onboarding").error("Timeout loading productInfo to start subscription: ${state.value}")
            Toast.makeText(application, R.string.loading_subscription_error, Toast.LENGTH_LONG).show()
        } else {
            LogFactory.tag("Onboarding").error("Error loading productInfo to start subscription: ${state.value}")
            Toast.makeText(application, R.string.loading_subscription_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Turns a PurchasesException into null so callers can branch instead of catching.
     */
    private suspend fun getCustomerInfo(purchases: Purchases): CustomerInfo? =
        try {
            purchases.awaitCustomerInfo()
        } catch (e: PurchasesException) {
            LogFactory.tag("Onboarding").error("Error getting customerInfo: $e")
            null
        }

    /**
     * Requests the "beeper" product id and keeps only Google products whose base plan id is in
     * planIds. An empty result becomes null, so callers treat it as a failure. For example, three
     * returned products with no matching base plan give null, which becomes ProductsFailed.
     */
    private suspend fun getProducts(): List<StoreProduct>? {
        return try {
            val products = Purchases.sharedInstance.awaitGetProducts(listOf("beeper"))
            products
                .filter { (it as? GoogleStoreProduct)?.basePlanId in planIds }
                .takeIf { it.isNotEmpty() }
        } catch (e: PurchasesException) {
            LogFactory.tag("Onboarding").error("Error getting offerings: $e")
            null
        }
    }

    /**
     * Used when Purchases is already configured, to switch the shared instance to this app user
     * id. A PurchasesException gives null.
     */
    private suspend fun loginRevenueCat(appUserId: String): LogInResult? {
        return try {
            Purchases.sharedInstance.awaitLogIn(appUserId)
        } catch (e: PurchasesException) {
            LogFactory.tag("Onboarding").error("Error getting customerInfo: $e")
            null
        }
    }

    /**
     * If Purchases is already configured, it only logs in as appUserId. Otherwise it configures
     * the SDK with that id, fetches customer info, and returns the result of syncing purchases.
     */
    private suspend fun setupRevenueCatPurchases(appUserId: String): CustomerInfo? {
        if (Purchases.isConfigured) {
            return loginRevenueCat(appUserId)?.customerInfo
        }
        Purchases.logLevel = LogLevel.DEBUG
        val configuration = PurchasesConfiguration.Builder(application, "REVENUECAT_API_KEY_PLACEHOLDER")
            .appUserID(appUserId)
            .build()
        // Configuring sets Purchases.sharedInstance, which getProducts, loginRevenueCat and the
        // purchase call use later.
        val purchases = Purchases.configure(configuration)

        // Fetch user information
        getCustomerInfo(purchases)

        // Callers get the customer info from the sync, so a failed sync yields null even when the
        // fetch above succeeded.
        return syncPurchases(purchases)
    }

    /**
     * Returns the customer info from the sync, or null after logging a PurchasesException.
     */
    private suspend fun syncPurchases(purchases: Purchases): CustomerInfo? {
        return try {
            purchases.awaitSyncPurchases()
        } catch (e: PurchasesException) {
            LogFactory.tag("Onboarding").error("Error restoring purchases: $e")
            null
        }
    }
}
