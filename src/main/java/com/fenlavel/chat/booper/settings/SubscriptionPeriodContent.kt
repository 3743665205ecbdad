/*
 * Draws one subscription option as a row: a period label, an optional savings badge for yearly
 * plans, a spacer and the price-per-period text. The plan's ISO period string drives three steps
 * in order. It picks the label, then feeds the savings computation, and is finally replaced by a
 * localized plural phrase, so the first two steps must read it before that reassignment. Savings
 * are worked out from the first monthly phase across the product's offers and are held between
 * passes. The two colors are used only by the badge.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.icu.text.NumberFormat
import android.icu.util.Currency

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.billing.SubscriptionInfo.PricingPhase
import composetext.GroupedResources
import composeui.ComposeHelpers
import fenralia.ComposeErrors
import logging.Logger
import preconditions.Preconditions
import shapes.CommonShapes

import java.math.BigDecimal

/**
 * plan is the phase whose price and period are shown, and product supplies both the fallback label
 * and the offers searched for a monthly price. backgroundColor fills the badge, and textColor
 * colors only the badge text.
 */
class SubscriptionPeriodContent(
    @JvmField val plan: PricingPhase,
    @JvmField val product: SubscriptionInfo,
    @JvmField val backgroundColor: Long,
    @JvmField val textColor: Long,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Worked case: changed 2 (bit 2 set, bit 1 clear) makes the second argument false, so the
        // row is skipped via composer.H(); changed 0 or 3 makes it true.
        if (composer.s(changed and 1, (changed and 3) != 2)) {
            val rowMeasurePolicy = androidx.compose.foundation.layout.a3_2.a(
                androidx.compose.foundation.layout.k_2.a,
                androidx.compose.ui.d_2.a_2.k,
                composer,
                48
            )
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.q()
            val modifierCompanion = Modifier
            val materializedModifier = ComposedModifierKt.c(composer, modifierCompanion)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, rowMeasurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            // Held in a var because the period localization below overwrites it with a plural
            // phrase; the label and savings steps before that rely on the raw ISO value.
            var duration: String = plan.periodIsoDuration
            val periodLabel: String
            // Matching is exact string equality: P1M and P1Y get the monthly and yearly strings,
            // while an equivalent spelling such as P12M or P1Y0M falls through to the product
            // name.
            if (duration == "P1M") {
                periodLabel = GroupedResources.stringResourceInGroup(
                    composer,
                    88114140,
                    R.string.billing_monthly,
                    composer
                )
            } else if (duration != "P1Y") {
                composer.P(88120728)
                composer.J()
                periodLabel = product.name
            } else {
                periodLabel = GroupedResources.stringResourceInGroup(
                    composer,
                    88117403,
                    R.string.billing_yearly,
                    composer
                )
            }
            li.b(
                periodLabel, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.Q(rk_2.a) as qk_2).g, composer, 0, 0, 131070
            )
            val productChanged = composer.O(product)
            var rememberedValue = composer.B()
            // The savings text is recomputed only when product is flagged changed or the held
            // value is Composer.Empty.
            if (productChanged || rememberedValue === Composer.Empty) {
                // Yearly plans show how much they save compared to paying monthly for a year
                rememberedValue = if (duration == "P1Y") {
                    // Searches every phase of every offer in order and takes the first one with a
                    // positive price and a period of exactly P1M, so zero-priced phases are passed
                    // over.
                    val monthlyPhase = product.offers.flatMap { it.phases }
                        .firstOrNull { phase ->
                            phase.priceAmountMicros > 0L && phase.periodIsoDuration == "P1M"
                        }
                    // Worked case: a monthly price of 9_990_000 micros and a plan price of
                    // 99_990_000 micros give 119_880_000 - 99_990_000 = 19_890_000, which divided
                    // by 1_000_000f is 19.89; the multiply and subtract are done in Long before
                    // the Float division.
                    val savingsAmount = if (monthlyPhase != null) {
                        (monthlyPhase.priceAmountMicros * 12 - plan.priceAmountMicros) / 1_000_000f
                    } else {
                        null
                    }
                    // A missing monthly phase, or a yearly price at or above twelve monthly
                    // payments, yields null, and then no badge is drawn.
                    if (savingsAmount != null && savingsAmount > 0.0f) {
                        // The currency comes from the plan's code, with the default locale's
                        // currency format. Because there are no fraction digits and the mode is
                        // ROUND_DOWN, 19.89 shows as 19 in that currency rather than 20.
                        // Currency.getInstance throws for a code it does not recognise.
                        val currencyInstance = NumberFormat.getCurrencyInstance()
                        currencyInstance.currency = Currency.getInstance(plan.currency)
                        currencyInstance.maximumFractionDigits = 0
                        currencyInstance.roundingMode = BigDecimal.ROUND_DOWN
                        currencyInstance.format(savingsAmount)
                    } else {
                        null
                    }
                } else {
                    null
                }
                composer.t(rememberedValue)
            }
            val savingsText = rememberedValue as String?
            if (savingsText != null) {
                // The badge follows a spacer and uses CommonShapes.rounded with backgroundColor;
                // its text is billing_save_amount filled with the formatted savings and drawn in
                // textColor.
                composer.P(-1561524500)
                val spacing = 8f
                ComposeHelpers.spacer(composer, SizeKt.s(modifierCompanion, spacing))
                val badgeShape = CommonShapes.rounded
                val badgeModifier = androidx.compose.foundation.layout.r2_2.g(
                    BackgroundKt.b(backgroundColor, modifierCompanion, badgeShape),
                    spacing,
                    4f
                )
                val boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                val badgeCompositeKeyHash = composer.n().hashCode()
                val badgeLocalMap = composer.q()
                val badgeMaterializedModifier = ComposedModifierKt.c(composer, badgeModifier)
                val badgeFactory = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(badgeFactory)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, boxMeasurePolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, badgeLocalMap)
                w3_2.b(composer, badgeCompositeKeyHash, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, badgeMaterializedModifier)
                val saveText = ComposeHelpers.formattedStringResource(
                    R.string.billing_save_amount,
                    arrayOf<Any>(savingsText),
                    composer
                )
                val labelStyle = (composer.Q(rk_2.a) as qk_2).n
                li.b(
                    saveText, null, textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 0, 131066
                )
                composer.v()
                composer.J()
            } else {
                // No badge: a separate key is opened and matched at once, so both branches make
                // paired calls.
                composer.P(-1560415506)
                composer.J()
            }
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.a2_2(1.0f, true))
            // priceFormatted is shown exactly as given; only the period part of the final text is
            // localized.
            val price = plan.priceFormatted
            // Every path below calls composer.J() once more than it calls composer.P(), which
            // matches this P(-400387447); a new branch must keep that count to keep the pairing
            // intact.
            composer.P(-400387447)
            // Localize the ISO period by its first matching unit; unsupported periods keep the raw string
            val years = SubscriptionSettingsKt.isoDurationUnitCount(duration, "Y")
            // Units are tried in the order Y, M, W, D, and the first non-null count wins. For P3M,
            // if the Y lookup gives null and M gives 3, per_month is chosen, with 3 used both to
            // select the plural form and as its argument.
            if (years == null) {
                composer.P(-818056819)
                composer.J()
                val months = SubscriptionSettingsKt.isoDurationUnitCount(duration, "M")
                if (months == null) {
                    composer.P(-817950644)
                    composer.J()
                    val weeks = SubscriptionSettingsKt.isoDurationUnitCount(duration, "W")
                    if (weeks == null) {
                        composer.P(-817843539)
                        composer.J()
                        val days = SubscriptionSettingsKt.isoDurationUnitCount(duration, "D")
                        // No unit matched: the failure is logged with the tag and the raw string,
                        // and duration keeps its ISO value for the price text.
                        if (days == null) {
                            composer.P(-817737426)
                            composer.J()
                            val logger = Logger.instance
                            logger.tag("isoDurationLocalized")
                            logger.log("Unsupported iso string: " + duration)
                            composer.J()
                        } else {
                            composer.P(-817737425)
                            val count = days.toInt()
                            duration = ComposeHelpers.pluralStringResource(
                                R.plurals.per_day,
                                count,
                                arrayOf<Any>(count),
                                composer
                            )
                            composer.J()
                            composer.J()
                        }
                    } else {
                        composer.P(-817843538)
                        val count = weeks.toInt()
                        duration = ComposeHelpers.pluralStringResource(
                            R.plurals.per_week,
                            count,
                            arrayOf<Any>(count),
                            composer
                        )
                        composer.J()
                        composer.J()
                    }
                } else {
                    composer.P(-817950643)
                    val count = months.toInt()
                    duration = ComposeHelpers.pluralStringResource(
                        R.plurals.per_month,
                        count,
                        arrayOf<Any>(count),
                        composer
                    )
                    composer.J()
                    composer.J()
                }
            } else {
                composer.P(-818056818)
                val count = years.toInt()
                duration = ComposeHelpers.pluralStringResource(
                    R.plurals.per_year,
                    count,
                    arrayOf<Any>(count),
                    composer
                )
                composer.J()
                composer.J()
            }
            // The final text fills billing_price_per_period with the formatted price and the
            // period, which is either the localized phrase or the raw ISO string when no unit
            // matched.
            li.b(
                ComposeHelpers.formattedStringResource(
                    R.string.billing_price_per_period,
                    arrayOf<Any>(price, duration),
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.Q(rk_2.a) as qk_2).g, composer, 0, 0, 131070
            )
            composer.v()
        } else {
            composer.H()
        }
    }
}
