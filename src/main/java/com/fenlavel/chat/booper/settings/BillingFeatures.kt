/*
 * Builds the Compose UI that lists subscription plan benefits. planHeader picks its title, feature
 * list and button style from the plan id, then draws a pill-shaped manage-subscription button.
 * Every feature list goes through featureList, which keeps only entries whose isVisible is false
 * and splits them into a plain run and a dashed-bordered group of selected entries. featureItems
 * and featureCards supply the entries, and accountsFeature reads stored preferences to decide its
 * own visibility and title.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.datastore.CustomAppIconPref
import com.fenlavel.datastore.MaxAccountsPref
import com.fenlavel.datastore.RemindLaterPreference
import com.fenlavel.datastore.ScheduledMessagePreference
import com.fenlavel.datastore.StealthModePreference
import com.fenlavel.datastore.TranscriptionsPreference
import com.fenlavel.datastore.readValue
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.billing.BeeperSubscriptionApiResponse
import com.fenlavel.ui.dashedBorder
import app.json.Serializers
import avatar.colors.rememberGradientBrush as premiumGradientBrush

/**
 * Entries with no preference attached; moreFeatures shows them ahead of the regular feature items
 * on the PLUS_PLUS plan.
 */
val featureCards =
    listOf(
        SimpleBenefit(
            iconRes = R.drawable.all_inclusive,
            titleRes = R.string.billing_feature_unlimited_accounts,
            descriptionRes = R.string.billing_feature_unlimited_accounts_description,
            preference = null,
        ),
        SimpleBenefit(
            iconRes = R.drawable.diversity_4,
            titleRes = R.string.billing_feature_priority_support,
            descriptionRes = R.string.billing_feature_priority_support_description,
            preference = null,
        ),
    )

/**
 * For each run it draws, isFirst and isLast come from the index within that run, so first and last
 * item styling starts again inside the dashed group.
 */
@Composable
fun featureList(items: List<SettingsEntry>) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        remember { mutableStateOf<Any?>(null) }
        val alreadyFree = items.filter { !it.isVisible }
        // partition keeps the original order in both lists; with no selected entries the bordered
        // group below is skipped entirely.
        val (selected, unselected) = alreadyFree.partition { it.isSelected }
        unselected.forEachIndexed { index, item ->
            SettingsPainterItem(
                painter = painterResource(item.icon),
                title = item.title,
                isFirst = index == 0,
                isLast = index == unselected.lastIndex,
            )
        }
        if (selected.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp)
                    .dashedBorder(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        shape = RoundedCornerShape(20.dp),
                        on = 8.dp,
                        off = 8.dp,
                    )
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The plural form follows selected.size, so a single selected entry picks the
                // singular quantity.
                Text(
                    pluralStringResource(R.plurals.billing_feature_category_already_free, selected.size),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall,
                )
                selected.forEachIndexed { index, item ->
                    SettingsPainterItem(
                        painter = painterResource(item.icon),
                        title = item.title,
                        isFirst = index == 0,
                        isLast = index == selected.lastIndex,
                        horizontalPadding = 8.dp,
                    )
                }
            }
        }
    }
}

/**
 * Any plan id other than the exact string PLUS_PLUS, including a lower-case variant, gets the plus
 * title, the account-limited feature list and the gradient button.
 */
@Composable
@JvmName("planHeader")
fun planHeader(
    planId: String,
    brandColor: Color,
    buttonTextColor: Color,
    manageSubscription: () -> Unit,
    accountLimit: Int,
    unlimitedAccountLimit: Int,
) {
    val isPlusPlus = planId == "PLUS_PLUS"
    Text(
        stringResource(if (isPlusPlus) R.string.billing_benefit_plusplus else R.string.billing_benefit_plus),
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 45.dp, bottom = 16.dp),
        color = brandColor,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineLarge,
    )
    if (isPlusPlus) {
        moreFeatures()
    } else {
        planFeatures(accountLimit, unlimitedAccountLimit)
    }
    Spacer(Modifier.size(16.dp))
    // The 100.dp corner radius is more than half the button height, so the ends are fully round;
    // clip comes before background and clickable so both the fill and the touch ripple stay inside
    // that shape, and the trailing padding is part of the tap area.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(100.dp))
            .then(
                if (isPlusPlus) {
                    Modifier.background(brandColor)
                } else {
                    Modifier.background(premiumGradientBrush())
                },
            )
            .clickable { manageSubscription() }
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            stringResource(R.string.billing_manage_subscription),
            color = buttonTextColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun planFeatures(accountLimit: Int, unlimitedAccountLimit: Int) {
    featureList(featureItems(accountLimit, unlimitedAccountLimit))
}

/**
 * The items are built with zero limits and then filtered by shouldShowInPlus; accountsFeature
 * always reports true, so it never appears in this second list.
 */
@Composable
fun moreFeatures() {
    featureList(featureCards)
    Spacer(Modifier.size(16.dp))
    featureList(featureItems(0, 0).filterNot { it.shouldShowInPlus })
}

/**
 * Builds new entries on every call, and the list order is the display order within each group
 * featureList draws. The limits are passed only to BillingMaxAccountsFeature.
 */
fun featureItems(accountLimit: Int, unlimitedAccountLimit: Int): List<SettingsEntry> {
    val maxAccounts = BillingMaxAccountsFeature(accountLimit, unlimitedAccountLimit)
    val stealthMode = SimpleBenefit(
        iconRes = R.drawable.domino_mask,
        titleRes = R.string.billing_feature_incognito_mode,
        descriptionRes = R.string.billing_feature_incognito_mode_description,
        preference = StealthModePreference,
    )
    val transcriptions = SimpleBenefit(
        iconRes = R.drawable.mic_24px,
        titleRes = R.string.billing_feature_transcriptions,
        descriptionRes = R.string.billing_feature_transcriptions_description,
        preference = TranscriptionsPreference,
    )
    val remindLater = SimpleBenefit(
        iconRes = R.drawable.add_alert,
        titleRes = R.string.billing_feature_reminders,
        descriptionRes = R.string.billing_feature_reminders_description,
        preference = RemindLaterPreference,
    )
    val scheduledMessage = SimpleBenefit(
        iconRes = R.drawable.acute,
        titleRes = R.string.billing_feature_send_later,
        descriptionRes = R.string.billing_feature_send_later_description,
        preference = ScheduledMessagePreference,
    )
    val customIcons = SimpleBenefit(
        iconRes = R.drawable.interests,
        titleRes = R.string.billing_feature_custom_app_icon,
        descriptionRes = R.string.billing_feature_custom_app_icon_description,
        preference = CustomAppIconPref,
    )
    return listOf(
        maxAccounts,
        accountsFeature,
        stealthMode,
        transcriptions,
        remindLater,
        scheduledMessage,
        customIcons,
    )
}

/**
 * A single shared entry whose getters read preferences during composition, so its visibility and
 * title follow stored values rather than arguments. Because isSelected is always true, whenever
 * featureList draws it, it goes into the dashed group.
 */
val accountsFeature: SettingsEntry =
    object : SettingsEntry {
        // Hidden unless the cached subscription response carries grandfathering info.
        override val isVisible: Boolean
            @Composable
            get() {
                val subscriptionResponseJson = readValue(InternalPrefs.cachedSubscriptionApiServerResponse)
                // A blank cached value becomes null, which makes isVisible true, so featureList
                // leaves the entry out.
                val subscriptionInfo = if (subscriptionResponseJson.isBlank()) {
                    null
                } else {
                    Serializers.primarySerializer.decodeFromString<BeeperSubscriptionApiResponse?>(
                        subscriptionResponseJson,
                    )
                }
                // Returns false only when a decoded response has grandfathering set, which is the
                // one case where featureList draws this entry.
                return subscriptionInfo == null || subscriptionInfo.grandfathering == null
            }

        override val title: String
            @Composable
            get() {
                val maxAccounts = readValue(MaxAccountsPref)
                // -1 marks no limit; any other value, such as 10, is passed as the argument of the
                // max-accounts string.
                if (maxAccounts == -1) {
                    return stringResource(R.string.billing_feature_unlimited_accounts)
                }
                return stringResource(R.string.billing_feature_max_accounts_total, maxAccounts)
            }

        override val icon: Int
            get() = R.drawable.create_group_24px

        // Always true, which makes moreFeatures filter this entry out.
        override val shouldShowInPlus: Boolean
            @Composable
            get() = true

        override val isSelected: Boolean
            @Composable
            get() = true
    }
