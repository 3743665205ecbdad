/*
 * Draws a subscription banner that switches on the isLoading flag passed in by an animated content
 * transition. While loading, it shows a fixed loading banner. Otherwise it styles the banner by
 * subscriptionInfo.planId: "PLUS" and "PLUS_PLUS" each get their own background and button colors,
 * and every other value, null included, gets the defaults. The label and name follow the same
 * data, and a click calls navigateToSubscriptionSettings through an action kept across passes.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.material3.o2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import com.fenlavel.android.R
import com.fenlavel.billing.SubscriptionInfo
import composeext.ComposeFunctions
import icons.SubscriptionIcons
import theme.FgColors

class AccountSettingsScreen(
    @JvmField val subscriptionInfo: SubscriptionInfo?,
    @JvmField val navigateToSubscriptionSettings: Function0<*>,
) : Function4<androidx.compose.animation.AnimatedContentTransitionScope, Boolean, Composer, Int, Unit> {

    /**
     * scope and changed are never read; only isLoading picks the branch.
     */
    override fun invoke(scope: androidx.compose.animation.AnimatedContentTransitionScope, isLoading: Boolean, composer: Composer, changed: Int) {
        if (isLoading) {
            composer.P(999910177)
            TopLevelSettingsScreenKt.SettingsBannerWithPainter(
                null,
                null,
                VectorPainterKt.c(SubscriptionIcons.subscriptionIcon(), composer),
                SettingsComposableSingletons3.subscriptionLoadingTitle,
                SettingsComposableSingletons3.subscriptionLoadingDescription,
                null,
                true,
                true,
                0.0f,
                null,
                composer,
                113274368,
                0,
                1635
            )
            composer.J()
        } else {
            composer.P(1001318259)
            val info = subscriptionInfo
            val planId = info?.planId
            var modifier: Modifier = Modifier.a_2.c
            // PLUS gets a background colored from FgColors index 1. PLUS_PLUS gets a
            // BackgroundKt.b background from the u field of the theme's o2_2. Any other planId,
            // including null when subscriptionInfo is null, leaves the bare Modifier.
            if (planId == "PLUS") {
                composer.P(-2045905597)
                modifier = BackgroundKt.a(modifier, FgColors.colorsByIndex(composer, 1), null, 6)
                composer.J()
            } else if (planId == "PLUS_PLUS") {
                composer.P(-2045902692)
                modifier = BackgroundKt.b(
                    (composer.Q(androidx.compose.material3.p2_2.a) as o2_2).u,
                    modifier,
                    androidx.compose.ui.graphics.d1_2.a
                )
                composer.J()
            } else {
                composer.P(-2045899760)
                composer.J()
            }
            // planId is read again for each decision. A null subscriptionInfo yields null every
            // time and lands in the default branch.
            val planIdForColors = info?.planId
            val colors: androidx.compose.material3.aa_2
            if (planIdForColors == "PLUS") {
                composer.P(-2045893774)
                ButtonSettings.defaultShape
                androidx.compose.material3.ba_2.a
                val transparent = androidx.compose.ui.graphics.e0_2.l
                val colorSchemeLocal = androidx.compose.material3.p2_2.a
                val primary = (composer.Q(colorSchemeLocal) as o2_2).b
                val faded = androidx.compose.ui.graphics.e0_2.c(
                    (composer.Q(colorSchemeLocal) as o2_2).b, 0.68f, 0.0f, 0.0f, 0.0f, 14
                )
                // Five colors are passed: transparent, then the theme's b color, with a variant
                // made by e0_2.c at 0.68f in the fourth slot.
                colors = androidx.compose.material3.ba_2.a(
                    transparent,
                    primary,
                    (composer.Q(colorSchemeLocal) as o2_2).b,
                    faded,
                    (composer.Q(colorSchemeLocal) as o2_2).b,
                    composer
                )
                composer.J()
            } else if (planIdForColors == "PLUS_PLUS") {
                composer.P(-2045890922)
                ButtonSettings.defaultShape
                androidx.compose.material3.ba_2.a
                val transparent = androidx.compose.ui.graphics.e0_2.l
                val colorSchemeLocal = androidx.compose.material3.p2_2.a
                // Same as the PLUS case, but built from the theme's v field instead of b.
                val accent = (composer.Q(colorSchemeLocal) as o2_2).v
                val faded = androidx.compose.ui.graphics.e0_2.c(
                    (composer.Q(colorSchemeLocal) as o2_2).v, 0.68f, 0.0f, 0.0f, 0.0f, 14
                )
                colors = androidx.compose.material3.ba_2.a(
                    transparent,
                    accent,
                    (composer.Q(colorSchemeLocal) as o2_2).v,
                    faded,
                    (composer.Q(colorSchemeLocal) as o2_2).v,
                    composer
                )
                composer.J()
            } else {
                composer.P(-2045888365)
                // Any other planId, or a null subscriptionInfo, uses
                // ButtonSettings.defaultButtonColors.
                colors = ButtonSettings.defaultButtonColors(composer)
                composer.J()
            }
            val icon = SubscriptionIcons.subscriptionIcon()
            // The fallback name appears only when subscriptionInfo or its name is null. A named
            // plan whose planId matches neither paid value still shows its own name.
            val name = info?.name ?: "Beeper Free"
            val planIdForLabel = info?.planId
            // For example, planId "PLUS" or "PLUS_PLUS" gives account_explore_benefits, while null
            // or "BASIC" gives account_subscribe.
            val label = ComposeFunctions.stringResource(
                composer,
                if (planIdForLabel != "PLUS" && planIdForLabel != "PLUS_PLUS") R.string.account_subscribe
                else R.string.account_explore_benefits
            )
            val onClick = navigateToSubscriptionSettings
            val clickChanged = composer.O(onClick)
            var clickAction = composer.B()
            // The action wrapping navigateToSubscriptionSettings is rebuilt only when composer.O
            // reports that the callback changed or composer.B returns the empty marker.
            if (clickChanged || clickAction === Composer.a_2.a) {
                clickAction = coil3.network.okhttp.a_2(1, onClick)
                composer.t(clickAction)
            }
            // Unlike the loading banner, this one gets a modifier, colors and a click action; both
            // pass true for the same two flags.
            TopLevelSettingsScreenKt.SettingsBannerWithIcon(
                modifier,
                colors,
                icon,
                name,
                label,
                SettingsComposableSingletons3.subscriptionTrailingContent,
                true,
                true,
                clickAction as () -> Unit,
                composer,
                14352384,
                0
            )
            composer.J()
        }
    }
}
