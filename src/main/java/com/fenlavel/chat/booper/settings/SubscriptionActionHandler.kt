/*
 * Dispatches a two-argument callback chosen by variant. Variant 0 forwards two Int? values with
 * two MutableState holders to onValuesChanged. Variant 1 shows the storage details dialog, using
 * the first argument as the Composer. Any other variant starts a subscription purchase. target and
 * action are stored untyped and cast per variant, so a mismatched pairing fails with
 * ClassCastException when invoked.
 */
package com.fenlavel.chat.booper.settings

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.billing.SubscriptionInfo
import composeext.ComposeFunctions
import logging.Logger2

class SubscriptionActionHandler : (Any?, Any?) -> Any? {
    @JvmField val variant: Int
    @JvmField val target: Any?
    @JvmField val action: Any?

    constructor(viewState: StorageScreenViewModel.ViewState, onDismiss: Function0<*>, flags: Int) {
        variant = 1
        target = viewState
        action = onDismiss
    }

    constructor(target: Any?, variant: Int, action: Any?) {
        this.variant = variant
        this.target = target
        this.action = action
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (variant) {
            0 -> return `PreferencesSettingDetailScreenKt$AutoArchiveSettingsRendered$5$1$1$1`.onValuesChanged(
                target as MutableState<*>,
                action as MutableState<*>,
                o as Int?,
                o1 as Int?
            )
            1 -> {
                val viewState = target as StorageScreenViewModel.ViewState
                val onDismiss = action as () -> Unit
                val composer = o as Composer
                // The second argument is not used in this variant; updateChangedFlags(49) supplies
                // the changed flags.
                StorageSettingsComposables.StorageDetailsDialog(viewState, onDismiss, composer, ComposeFunctions.updateChangedFlags(49))
                return Unit
            }
            else -> {
                val activity = target as Activity?
                val viewModel = action as ManageSubscriptionsViewModel?
                val subscription = o as SubscriptionInfo
                val offer = o1 as SubscriptionInfo.Offer?
                if (offer == null) {
                    Logger2.logger.error("Clicked subscription with non-unique offer, cannot launch purchase request for that")
                } else if (activity == null) {
                    Logger2.logger.warn("Cannot launch purchase request, activity not found")
                } else {
                    viewModel!!.launchPurchase(activity, subscription, offer)
                }
                // Every branch except 0 returns Unit; variant 0 returns whatever onValuesChanged
                // gives back.
                return Unit
            }
        }
    }
}
