/*
 * Publishes whether to show a lapsed-subscription banner, and which kind. It recombines four
 * inputs whenever any of them changes: the nag-dismissal flags, the current subscription details,
 * the chat-account quota counts and the enforcement preference. Each combination is reduced to a
 * SubscriptionLapseBannerState. The result is held as a StateFlow in the scope passed in.
 */
package com.fenlavel.billing

import com.fenlavel.bridge.ChatAccountsRepo
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.EnforceLapsedSubscriptionsPref
import com.fenlavel.datastore.prefFlow
import java.time.Instant
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LapsedSubscriptionBanner(private val scope: CoroutineScope) : KoinComponent {
    /**
     * Resolved through Koin on the first access. Because the state initializer below reads both
     * values, that resolution happens while the object is being constructed.
     */
    private val subscriptionRepository =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingDependencies>() }
    private val chatAccountsRepo =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ChatAccountsRepo>() }

    /**
     * The two billing flows are collected on the IO dispatcher, while the account and preference
     * flows run on the collector's context.
     */
    val state: StateFlow<SubscriptionLapseBannerState> =
        combine(
                subscriptionRepository.value.subscriptionLapseNagDismissalState()
                    .flowOn(Dispatchers.IO),
                subscriptionRepository.value.getCurrentSubscriptionDetails()
                    .flowOn(Dispatchers.IO),
                chatAccountsRepo.value.chatAccountsState,
                prefFlow(EnforceLapsedSubscriptionsPref, get<BooperDataStore>()),
            ) { nagDismissal, details, chatAccounts, enforceLapsedSubscriptions ->
                val remainingAccountsUnderCurrentPlan =
                    chatAccounts.remainingAccountsUnderCurrentPlan ?: Int.MAX_VALUE
                // A missing quota count becomes Int.MAX_VALUE, so an unknown limit never counts as
                // exceeded.
                val remainingAccountUnderFallbackPlan =
                    chatAccounts.remainingAccountsUnderFallbackPlan ?: Int.MAX_VALUE
                // If enforcement is off, or there are no subscription details, the banner falls
                // back to the default state.
                val result =
                    if (!enforceLapsedSubscriptions) {
                        SubscriptionLapseBannerState()
                    } else if (details == null) {
                        SubscriptionLapseBannerState()
                    } else {
                        when {
                            // An inactive subscription whose accounts still fit the current plan
                            // gets the default state. Every other case, including isActive being
                            // null, goes on to the full evaluation.
                            details.isActive == false && remainingAccountsUnderCurrentPlan >= 0 ->
                                SubscriptionLapseBannerState()
                            else -> {
                                // Takes endsAt, or trialEndsAt if endsAt is missing, and parses it
                                // as an ISO-8601 instant. It is true only when that moment has
                                // already passed. A missing or unparsable value gives false.
                                val currentTimeWindow =
                                    (details.endsAt ?: details.trialEndsAt)?.let {
                                        try {
                                            Instant.parse(it).isBefore(Instant.now())
                                        } catch (_: Exception) {
                                            false
                                        }
                                    } ?: false
                                val inExpiryTimeWindow =
                                    currentTimeWindow ||
                                        details.isEndingWithinWeek() ||
                                        details.isEndingWithinDay()
                                val inBreachOfFallbackAccountLimit =
                                    remainingAccountUnderFallbackPlan < 0
                                // Inside this branch, this is true only for an inactive
                                // subscription with more accounts than the current plan allows.
                                val noSubscriptionOverLimit =
                                    details.isActive == false &&
                                        remainingAccountsUnderCurrentPlan < 0
                                // The first matching case wins, so EXPIRED beats both warnings.
                                // Dismissing the very-soon nag also suppresses the soon nag.
                                val bannerType =
                                    when {
                                        noSubscriptionOverLimit -> SubscriptionLapseBannerState.Type.EXPIRED
                                        nagDismissal.verySoonDismissed.not() &&
                                            details.isEndingWithinDay() ->
                                            SubscriptionLapseBannerState.Type.VERY_SOON
                                        nagDismissal.soonDismissed.not() &&
                                            nagDismissal.verySoonDismissed.not() &&
                                            details.isEndingWithinWeek() ->
                                            SubscriptionLapseBannerState.Type.SOON
                                        else -> SubscriptionLapseBannerState.Type.NONE
                                    }
                                // A type of NONE is never shown. Any other type needs either the
                                // over-limit-without-subscription case, or an expiry window
                                // together with exceeding the fallback limit. Example: the plan
                                // ends within a week, the soon nag is not dismissed and the
                                // fallback plan has -1 accounts remaining, so SOON is visible.
                                // With 0 remaining it is still SOON but hidden.
                                val showBanner =
                                    when {
                                        bannerType == SubscriptionLapseBannerState.Type.NONE ->
                                            false
                                        inExpiryTimeWindow && inBreachOfFallbackAccountLimit ->
                                            true
                                        noSubscriptionOverLimit -> true
                                        else -> false
                                    }
                                SubscriptionLapseBannerState(
                                    visible = showBanner,
                                    type = bannerType,
                                )
                                    .also { state ->
                                        qs.a_2.m("LapsedSubscriptionBanner")
                                        qs.a_2.a(
                                            "Emitting state: $state - " +
                                                "isInExpiryTimeWindow: $inExpiryTimeWindow, inBreachOfFallbackAccountLimit: $inBreachOfFallbackAccountLimit, hasNoSubscriptionAndOverAccountLimit: $noSubscriptionOverLimit"
                                        )
                                    }
                            }
                        }
                    }
                result
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = SubscriptionLapseBannerState(),
            )
}
