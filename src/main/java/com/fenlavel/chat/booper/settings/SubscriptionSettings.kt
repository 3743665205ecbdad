/*
 * Builds the Compose subscription settings screen and its static plan catalogs. The view-model
 * overload of SubscriptionSettings collects the subscription, plus-limit and loading flows, and
 * starts one refresh. It then picks one of three things to show: a blank page, the error column,
 * or the stateless overload. The stateless overload keeps a saved plus-plus toggle, which sets the
 * header colors and is shared as one State object with the header and the content. Small
 * ColumnScope helpers, an ISO-8601 period parser and two sample plan lists complete the file.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.fenlavel.billing.LoadState
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.billing.SubscriptionInfo
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.koinViewModel

/**
 * Two equal 1f weights split the column's leftover height evenly above and below the content,
 * which centers it vertically. The function has to be a ColumnScope extension because weight
 * exists only in that scope.
 */
@Composable
private fun ColumnScope.PreviewContainer(
    content: @Composable ColumnScope.() -> Unit,
) {
    Spacer(Modifier.weight(1f))
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        content()
    }
    Spacer(Modifier.weight(1f))
}

/**
 * A null contentDescription marks the icon as decorative for accessibility. It is centered across
 * the column with a 16dp gap below it, before whatever follows.
 */
@Composable
fun ColumnScope.PlanIcon(icon: ImageVector) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 16.dp),
    )
}

/**
 * Centers the title across the column in onSurface color and bodyLarge style.
 */
@Composable
fun ColumnScope.PlanTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}


/**
 * Connects the view model to the screen. Each state flow becomes Compose state, so any new
 * emission recomposes the screen and reselects the branch below.
 */
@Composable
fun SubscriptionSettings(
    model: ManageSubscriptionsViewModel = koinViewModel(),
    onBackPressed: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // LocalActivity may be null; the cast fails when this is composed without a hosting Activity.
    // The activity is needed both to launch purchases and to finish on retry.
    val activity = LocalActivity.current as Activity
    // Starts as null until combinedState first emits, so the first frame always takes the
    // blank-page branch.
    val subscription by model.combinedState.collectAsState(null)
    // Starts in LoadingState, so the content waits for real limits instead of showing stale or
    // default numbers.
    val limitState by model.plusLimitsFlow.collectAsState(LimitState.LoadingState)
    // collectAsState is called without an initial value, so loadingFlow must be a StateFlow. Its
    // value is passed down as the enabled flag.
    val isEnabled by model.loadingFlow.collectAsState()
    // The Unit key makes refresh run once when this enters composition, not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }
    // The checks run in order: subscription null, then limits loading, then limits error, else
    // loaded. Because null is handled first, the later branches can rely on a non-null
    // subscription.
    if (subscription == null) {
        TitledSettingsPage("", onBackPressed, containerColor = MaterialTheme.colorScheme.surfaceContainerLowest) {}
    } else if (limitState == LimitState.LoadingState) {
        TitledSettingsPage("", onBackPressed, containerColor = MaterialTheme.colorScheme.surfaceContainerLowest) {}
    } else if (limitState is LimitState.ErrorState) {
        TitledSettingsPage("", onBackPressed, containerColor = MaterialTheme.colorScheme.surfaceContainerLowest) {
            // The column is the shipped (BoxScope, PaddingValues) body; the page has applied its insets.
            Box {
                SubscriptionSettingsColumnContent(
                    scope = coroutineScope,
                    viewModel = model,
                ).invoke(this, PaddingValues(0.dp), currentComposer, 0)
            }
        }
    } else {
        // Assumes every other LimitState is LoadedState. Any other subtype would throw
        // ClassCastException here.
        val loadedLimitState = limitState as LimitState.LoadedState
        // This flow is collected only while this branch is in composition, starting from
        // LoadState.Loading.
        val subscriptionState by model.stateFlow.collectAsState(LoadState.Loading)
        // Non-null assertion holds because the first branch already took the null case. Retry
        // finishes the activity instead of reloading. Plan toggles are forwarded for tracking, and
        // purchases go through launchPurchase with the activity.
        SubscriptionSettings(
            title = subscription!!.planId,
            loadState = subscriptionState,
            limitState = loadedLimitState,
            onPlanChanged = { info, offer ->
                model.launchPurchase(activity, info, offer)
            },
            onRetry = { activity.finish() },
            shouldStartWithPlusPlus = {
                model.shouldStartWithPlusPlus(it)
            },
            onBack = onBackPressed,
            onPlanToggled = model::trackPlanToggled,
            onDurationToggled = {
                model.trackDurationToggled(it)
            },
            enabled = isEnabled,
        )
    }
}

/**
 * Stateless overload. It receives all data and callbacks, and keeps only the plus-plus toggle as
 * its own state.
 */
@Composable
fun SubscriptionSettings(
    title: String,
    loadState: LoadState,
    limitState: LimitState.LoadedState,
    onPlanChanged: (info: SubscriptionInfo, offer: SubscriptionInfo.Offer) -> Unit,
    onRetry: () -> Unit,
    shouldStartWithPlusPlus: suspend (plusLimit: Int) -> Boolean,
    onBack: () -> Unit,
    onPlanToggled: (String) -> Unit = {},
    onDurationToggled: (SubscriptionInfo.Offer) -> Unit = {},
    enabled: Boolean = false,
) {
    // rememberSaveable keeps the toggle across configuration changes. The State object itself, not
    // its value, goes to the header and the content, so a toggle in either one updates both and
    // these colors.
    val showPlusPlusState = rememberSaveable { mutableStateOf(false) }
    var showPlusPlus by showPlusPlusState
    // Keyed on totalMax, so this reruns whenever the limit changes. It can only turn the toggle
    // on, never off. For example, totalMax 0 skips the predicate entirely. totalMax 5 with a
    // predicate returning true sets showPlusPlus to true, which switches the colors to the inverse
    // surface pair.
    LaunchedEffect(limitState.totalMax) {
        if (limitState.totalMax > 0 && shouldStartWithPlusPlus(limitState.totalMax)) {
            showPlusPlus = true
        }
    }
    // Container and content colors are chosen as a matched pair, inverseSurface with
    // inverseOnSurface or primary with onPrimary, so text stays readable in both modes.
    val containerColor = if (showPlusPlus) {
        MaterialTheme.colorScheme.inverseSurface
    } else {
        MaterialTheme.colorScheme.primary
    }
    val contentColor = if (showPlusPlus) {
        MaterialTheme.colorScheme.inverseOnSurface
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    // The header lambda gets the computed colors and the shared toggle state. The page body itself
    // uses the surfaceContainerLowest background.
    return SettingsPage(
        { PlanHeader(title, containerColor, contentColor, showPlusPlusState, onPlanToggled) },
        onBack,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
    ) {
        // The content gets the same shared toggle state and colors as the header, plus the load
        // state, the limits and the purchase and duration callbacks.
        Column { PlanColumnContent(title, containerColor, contentColor, onRetry, limitState, showPlusPlusState, loadState, enabled, onPlanChanged, onDurationToggled).invoke(this, currentComposer, 0) }
    }
}

// Reads the count from an ISO-8601 period such as "P1M" when it ends with the given unit.
fun String.parseLimit(regex: String): Int? {
    // The suffix is matched as literal text, not as a regular expression. For example, "P3M" with
    // "M" gives 3, "P1Y" with "M" gives null because the suffix differs, and "PXM" with "M" gives
    // null because toIntOrNull fails.
    return if (!this.startsWith("P") || !this.endsWith(regex)) {
        null
    } else {
        // Strips one leading P and one trailing suffix, then parses what is left. Any non-numeric
        // remainder returns null instead of throwing.
        this.removePrefix("P").removeSuffix(regex).toIntOrNull()
    }
}

/**
 * Each offer lists its pricing phases in order. A free one-month phase comes first, then the
 * recurring price. priceAmountMicros is millionths of the currency unit, so 9990000 is $9.99.
 */
val plans = persistentListOf(
    SubscriptionInfo(
        name = "Beeper Plus",
        description = "Best plan for most people",
        planId = "PLUS",
        productId = "beeper_plus",
        offers = persistentListOf(
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "Free",
                        priceAmountMicros = 0,
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    ),
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$9.99",
                        priceAmountMicros = 9990000, //Monthly
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    )
                ),
                null,
            ),
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "Free",
                        priceAmountMicros = 0,
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    ),
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$99.99",
                        priceAmountMicros = 99990000,
                        periodIsoDuration = "P1Y",
                        currency = "USD",
                    )
                ),
                null,
            )
        )
    ),
    SubscriptionInfo(
        name = "Beeper Plus Plus",
        description = "Great for people using Beeper for work, like founders & investors.",
        planId = "PLUS_PLUS",
        productId = "beeper_plus_plus",
        offers = persistentListOf(
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "Free",
                        priceAmountMicros = 0,
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    ),
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$49.99",
                        priceAmountMicros = 49990000, //monthly
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    )
                ),
                null,
            ),
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "Free",
                        priceAmountMicros = 0,
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    ),
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$499.99",
                        priceAmountMicros = 499990000,
                        periodIsoDuration = "P1Y",
                        currency = "USD",
                    )
                ),
                null,
            )
        )
    ),
    SubscriptionInfo(
        name = "Super awesome subscription",
        description = "This one is very much extra special",
        planId = "super",
        productId = "super",

        offers = persistentListOf(
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$9999.01",
                        priceAmountMicros = 1234,
                        periodIsoDuration = "P3D",
                        currency = "USD",
                    )
                ),
                null,
            )
        )
    )
)

/**
 * Lists the same two products and plan IDs as plans. Here each offer has a single recurring phase,
 * with no free first month.
 */
val altPlans = persistentListOf(
    SubscriptionInfo(
        name = "Beeper Plus",
        description = "Best plan for most people",
        planId = "PLUS",
        productId = "beeper_plus",
        offers = persistentListOf(
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$9.99",
                        priceAmountMicros = 9990000, //monthly
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    ),
                ),
                null,
            ),
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$99.99",
                        priceAmountMicros = 99990000,
                        periodIsoDuration = "P1Y",
                        currency = "USD",
                    )
                ),
                null,
            )
        )
    ),
    SubscriptionInfo(
        name = "Beeper Plus Plus",
        description = "Great for people using Beeper for work, like founders & investors.",
        planId = "PLUS_PLUS",
        productId = "beeper_plus_plus",
        offers = persistentListOf(
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$49.99",
                        priceAmountMicros = 49999, //monthly
                        periodIsoDuration = "P1M",
                        currency = "USD",
                    )
                ),
                null,
            ),
            SubscriptionInfo.Offer(
                token = "",
                phases = persistentListOf(
                    SubscriptionInfo.PricingPhase(
                        priceFormatted = "$499.99",
                        priceAmountMicros = 49999,
                        periodIsoDuration = "P1Y",
                        currency = "USD",
                    )
                ),
                null,
            )
        )
    )
)
