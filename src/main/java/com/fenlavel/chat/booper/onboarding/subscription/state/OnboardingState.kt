package com.fenlavel.chat.booper.onboarding.subscription.state

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct

/**
 * The subscription step of onboarding: first the customer's entitlements are read (OnboardingStep),
 * then, for a customer without one, the plans are loaded and bought (PurchaseStep); a lifetime
 * entitlement shows its own screen.
 */
sealed interface OnboardingState {
    sealed interface OnboardingStep : OnboardingState {
        data object Idle : OnboardingStep

        data object Loading : OnboardingStep

        data object CustomerInfoLoading : OnboardingStep

        data object CustomerInfoFailed : OnboardingStep

        data object AlreadySubscribed : OnboardingStep

        data object LifetimeSubscribed : OnboardingStep

        data class CustomerInfoLoaded(val info: CustomerInfo) : OnboardingStep
    }

    data object LifetimeAccessState : OnboardingState

    sealed interface PurchaseStep : OnboardingState {
        data class RetryLoading(val info: CustomerInfo) : PurchaseStep

        data class ProductsFailed(val info: CustomerInfo) : PurchaseStep

        data class ProductsLoaded(
            override val info: CustomerInfo,
            override val products: List<StoreProduct>,
        ) : PurchaseStep, LoadedProducts

        data class TrialStarting(
            override val info: CustomerInfo,
            override val products: List<StoreProduct>,
            val option: SubscriptionOption.StoreProductOption,
        ) : PurchaseStep, LoadedProducts

        data class TrialFailed(
            override val info: CustomerInfo,
            override val products: List<StoreProduct>,
        ) : PurchaseStep, LoadedProducts

        data class PurchasedState(val option: SubscriptionOption.StoreProductOption) : PurchaseStep
    }
}

/** A purchase step that holds the customer and the plans loaded for them. */
interface LoadedProducts {
    val info: CustomerInfo
    val products: List<StoreProduct>
}

/** What the user picked to buy. */
sealed interface SubscriptionOption {
    data class StoreProductOption(val product: StoreProduct) : SubscriptionOption
}
