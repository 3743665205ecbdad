/*
 * Turns every popover event from the inbox into a side effect: a dismissal saves the user's
 * choice, a tap opens a screen or an outside page, and a named action picks a destination or a
 * recovery-key step. The single entry point showPopover checks the event subtype first (Dismissed,
 * Tapped, Action) and then the popover kind. Kinds with no branch of their own go to the matching
 * method on the shared Popovers instance. Saves are launched in viewModelScope and never awaited,
 * so calls such as onDismiss or navigateTo run before the write ends.
 */
package com.fenlavel.inbox4.viewmodel

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.billing.SubscriptionLapseBannerState
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.inbox.Popovers
import com.fenlavel.review.ReviewPromptController
import com.fenlavel.util.AppUtils
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.json.Serializers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Serves as the PopoverHost. Each collaborator comes from Koin through lazy inject delegates and
 * is resolved on first use.
 */
class PopoversViewModel : ViewModel(), PopoverHost, KoinComponent {
    private val navigation: BeeperNavigation by inject()
    private val dataStore: BooperDataStore by inject()
    private val sdk: BeeperSdk by inject()
    private val application: Application by inject()
    private val reviewPromptController: ReviewPromptController by inject()
    private val recoveryKeyStorageUseCase: RecoveryKeyStorageUseCase by inject()
    private val bridgeRepository: BridgeAccountDao by inject()
    private val analyticsTracker: Analytics by inject()

    /**
     * Built with the application context and viewModelScope, so work it starts is cancelled when
     * this view model is cleared. Reading `application` here resolves that Koin lookup while the
     * view model is being constructed.
     */
    override val popovers = Popovers(
        context = application,
        scope = viewModelScope,
    )

    override fun showPopover(event: PopoverEvent) {
        when (event) {
            is PopoverEvent.Dismissed -> {
                // Only the verification, bridge-state, subscription-warning and fallback branches
                // call popovers.onDismiss; the rest only persist a choice.
                when (val popover = event.popover) {
                    is PopoverKind.VerificationPopover -> {
                        // Both steps happen for this kind only: the pending verification is
                        // cancelled first, then the dismissal is reported.
                        popovers.cancelVerification()
                        popovers.onDismiss(popover)
                    }

                    is PopoverKind.DoubleNotificationsPopover -> viewModelScope.launch(Dispatchers.IO) {
                        // Runs on the IO dispatcher; the tap branch below makes the same
                        // acknowledgement.
                        dataStore.acknowledgeNotificationPopover()
                    }

                    is PopoverKind.DisableDataRestrictionsPopover -> {
                        viewModelScope.launch {
                            // Writes false at global scope, so this preference changes for every
                            // scope that reads the global value.
                            dataStore.set(
                                DebugPrefs.showNetworkRestrictionWarningInInbox,
                                false,
                                PreferenceScope.GlobalScope,
                            )
                        }
                    }

                    is PopoverKind.RateBeeperPopover -> {
                        viewModelScope.launch {
                            // The "inboxPopover" variant string matches the one the tap path
                            // passes to handleAcceptReview, so both decisions carry the same tag.
                            reviewPromptController.persistUserDecision(
                                HandledAppStoreReviewAccountDataContent.HandleType.DISMISSED,
                                "inboxPopover",
                            )
                        }
                    }

                    is PopoverKind.BridgeStatePopover -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            bridgeRepository.findAnchorMessageId(popover.bridgeId, popover.accountId)
                        }
                        // Runs at once on the caller's thread and does not wait for the IO lookup
                        // launched above.
                        popovers.onDismiss(popover)
                    }

                    is PopoverKind.SubscriptionWarningPopover -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            // A missing value, text that does not parse, or JSON that is not an
                            // object all end in an empty JsonObject, so the merge below always has
                            // a map to start from.
                            val existing = runCatching {
                                Serializers.primarySerializer.parseToJsonElement(
                                    sdk.getAccountData(
                                        "com.fenlavel.subscriptions.expiry_banner_dismissed",
                                    ).orEmpty(),
                                )
                            }.getOrNull() as? JsonObject ?: JsonObject(emptyMap())

                            // Record when this kind of expiry warning was dismissed
                            val dismissedTimes = existing.toMutableMap().apply {
                                // VERY_SOON writes "expires-very-soon" and every other type writes
                                // "expires-soon". Keys already present are kept and only the
                                // chosen key is replaced with the current epoch millis. For
                                // example, existing {"expires-soon":1000} with type VERY_SOON
                                // becomes {"expires-soon":1000,"expires-very-soon":now}.
                                when (popover.type) {
                                    SubscriptionLapseBannerState.Type.VERY_SOON -> put(
                                        "expires-very-soon",
                                        JsonPrimitive(System.currentTimeMillis()),
                                    )
                                    else -> put("expires-soon", JsonPrimitive(System.currentTimeMillis()))
                                }
                            }
                            val newDismissedTimes = JsonObject(dismissedTimes)
                            Logger2.tag("PopoversViewModel")
                            Logger2.debug("Setting sub nag dismissal time: $newDismissedTimes")
                            // Saved as JSON text under the same key read above, so the next
                            // dismissal merges into this object rather than replacing it.
                            sdk.setAccountData("com.fenlavel.subscriptions.expiry_banner_dismissed", newDismissedTimes.toString())
                        }
                        // Called right away, not after the account-data write finishes.
                        popovers.onDismiss(popover)
                    }

                    else -> popovers.onDismiss(popover)
                }
            }

            is PopoverEvent.Tapped -> {
                when (val popover = event.popover) {
                    is PopoverKind.VerificationPopover -> {
                        // Unlike the dismiss branch, this neither cancels the verification nor
                        // calls onDismiss.
                        navigation.navigateTo(IncomingVerificationDestination, false)
                    }

                    is PopoverKind.DoubleNotificationsPopover -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            dataStore.acknowledgeNotificationPopover()
                        }
                        // The acknowledgement is launched on IO and the browser opens without
                        // waiting for it.
                        AppUtils.openInBrowser(
                            context = application,
                            url = "https://help.example/chat-networks/how-to-avoid-double-notifications-for-an-incoming-message",
                        )
                    }

                    is PopoverKind.DisableDataRestrictionsPopover -> {
                        try {
                            // The package URI points the settings screen at this app.
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from the application context, not from an Activity.
                            application.startActivity(
                                Intent(
                                    Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                                    Uri.fromParts("package", application.packageName, null),
                                ).apply { flags += Intent.FLAG_ACTIVITY_NEW_TASK },
                            )
                        } catch (e: ActivityNotFoundException) {
                            // No settings screen for this action on this device.
                        }
                    }

                    is PopoverKind.RateBeeperPopover -> {
                        // Passing viewModelScope ties the review flow's coroutines to this view
                        // model's lifetime.
                        reviewPromptController.handleAcceptReview(
                            context = application,
                            scope = viewModelScope,
                            uiVariant = "inboxPopover",
                        )
                    }

                    is PopoverKind.RecoveryCodeReminderPopover -> {
                        // Tapping saves the key to the password manager; the action branches below
                        // handle manual sharing and dismissing the reminder.
                        viewModelScope.launch {
                            recoveryKeyStorageUseCase.saveToPasswordManager(application)
                        }
                    }

                    is PopoverKind.SubscriptionWarningPopover -> {
                        viewModelScope.launch {
                            // first() takes one snapshot of the stored plan id rather than
                            // collecting updates.
                            val planId = dataStore.observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.GlobalScope).first()
                            db_2.g(analyticsTracker, PremiumCTASource.LAPSED_SUBSCRIPTION_BANNER, planId)
                        }
                        // Navigation does not wait for the analytics coroutine above, which reads
                        // the plan id on its own.
                        navigation.navigateTo(SubscriptionsDestination, false)
                    }

                    else -> popovers.onTap(popover)
                }
            }

            is PopoverEvent.Action -> {
                when {
                    // Conditions are tested in order. A bridge-state popover with any action other
                    // than "reconnect" falls through to performPopoverAction. event.popover can be
                    // read as the subtype here because the `is` check smart-casts it.
                    event.popover is PopoverKind.BridgeStatePopover && event.action == "reconnect" -> {
                        navigation.navigateTo(
                            ChatAccountsDestination(
                                entryAction = ChatAccountManagementEntryAction.RECONNECT_ACCOUNT,
                                manageBridgeKey = event.popover.bridgeId,
                                manageAccountId = event.popover.accountId,
                            ),
                            false,
                        )
                    }

                    // Any action string is used as the bridge key. For example, action "x" opens
                    // account management to add an account for bridge key "x".
                    event.popover is PopoverKind.ConnectMoreAccountsPopover -> {
                        navigation.navigateTo(
                            ChatAccountsDestination(
                                entryAction = ChatAccountManagementEntryAction.ADD_ACCOUNT,
                                manageBridgeKey = event.action,
                            ),
                            false,
                        )
                    }

                    // Only "save_manually" and "dismiss_success" are handled for this kind; other
                    // action strings reach the else branch.
                    event.popover is PopoverKind.RecoveryCodeReminderPopover && event.action == "save_manually" -> {
                        viewModelScope.launch {
                            recoveryKeyStorageUseCase.shareRecoveryCode(application)
                        }
                    }

                    event.popover is PopoverKind.RecoveryCodeReminderPopover && event.action == "dismiss_success" -> {
                        viewModelScope.launch {
                            // Launched in viewModelScope, so the dismissal stops if the view model
                            // is cleared first.
                            recoveryKeyStorageUseCase.dismissReminder()
                        }
                    }

                    else -> popovers.performPopoverAction(
                        action = event.action,
                        popoverKind = event.popover,
                        context = application,
                    )
                }
            }
        }
    }
}
