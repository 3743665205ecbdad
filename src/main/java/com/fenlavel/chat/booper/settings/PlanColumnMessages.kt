package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.billing.SubscriptionInfo

/** The purchase column's message slot: the message centred in the column. */
@Composable
internal fun subscriptionMessage(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
        content()
    }
}

/** A load error's message, as the billing view model words it. */
@Composable
internal fun StateMessageContent(message: String) {
    Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
}

internal val loadingMessageContent: @Composable () -> Unit = { CircularProgressIndicator() }

internal val unavailableMessageContent: @Composable () -> Unit = {
    Text(stringResource(R.string.billing_no_subscription_available), style = MaterialTheme.typography.bodyMedium)
}

/** The store answered, but no product has the shown tier's plan id. */
internal val missingPlanMessageContent: @Composable () -> Unit = {
    Text(stringResource(R.string.billing_plus_caps_error), style = MaterialTheme.typography.bodyMedium)
}

/** One offer's row: the product's name and the offer's paid price per its billing period. */
@Composable
internal fun OfferRowContent(phase: SubscriptionInfo.PricingPhase, product: SubscriptionInfo, accentColor: Color, textColor: Color) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(product.name, Modifier.weight(1f), color = accentColor, fontWeight = FontWeight.SemiBold)
        Text("${phase.priceFormatted} / ${phase.periodIsoDuration.removePrefix("P")}", style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * The subscription page's title: the tier switch between Plus and Plus Plus (the current plan's
 * header shows beside it in the column). A tap shows that tier and reports its plan id.
 */
@Composable
internal fun PlanHeader(
    plan: String,
    accentColor: Color,
    textColor: Color,
    showPlusPlus: MutableState<Boolean>,
    onPlanToggled: (String) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        listOf(false to R.string.billing_title_plus, true to R.string.billing_title_plusplus).forEach { (plusPlus, title) ->
            FilterChip(
                selected = showPlusPlus.value == plusPlus,
                onClick = {
                    showPlusPlus.value = plusPlus
                    onPlanToggled(if (plusPlus) "PLUS_PLUS" else "PLUS")
                },
                label = { Text(stringResource(title), color = if (showPlusPlus.value == plusPlus) accentColor else Color.Unspecified) },
            )
        }
    }
}
