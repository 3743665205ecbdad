/*
 * Kind-dispatched Function0 in which c selects an action on d. The actions range from marking a
 * database transaction successful and reporting an onboarding step to swapping verification
 * methods, cancelling device verification and building a time formatter. Kinds 14 and 15 return
 * values, a read-only state flow and a DateTimeFormatter. The others return Unit, and unlisted
 * kinds throw IllegalArgumentException.
 */
package androidx.activity

import android.text.format.DateFormat
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.asStateFlow

/**
 * Runs one of several small actions on [d]; [c] selects which one.
 */
public class s(@JvmField public val d: Any?, @JvmField public val c: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (c) {
            9 -> {
                (d as TimingSupportSqliteDatabase).delegate.setTransactionSuccessful()
                Unit
            }
            10 -> {
                (d as SharedViewModel).reportOnboardingStepStarted("PickUsername")
                Unit
            }
            11 -> {
                val flow = (d as VerifyAnotherDeviceViewModel).state
                val value = flow.value as VerifyAnotherDeviceState
                // The swap happens only for an Accepted state whose method is WithQRCode and whose
                // alternative is WithGoogleScanner; any other state or pairing leaves the flow
                // untouched.
                if (value is VerifyAnotherDeviceState.Accepted) {
                    val method = value.method
                    if (method is VerificationMethod.WithQRCode) {
                        val alternativeMethod = value.alternativeMethod
                        if (alternativeMethod is VerificationMethod.WithGoogleScanner) {
                            // For example, Accepted(method = WithQRCode, alternativeMethod =
                            // WithGoogleScanner) becomes Accepted(method = WithGoogleScanner,
                            // alternativeMethod = WithQRCode), with activeTransactionId and
                            // supportsSAS carried over unchanged.
                            flow.value =
                                VerifyAnotherDeviceState.Accepted(
                                    activeTransactionId = value.activeTransactionId,
                                    supportsSAS = value.supportsSAS,
                                    method = alternativeMethod,
                                    alternativeMethod = method,
                                )
                        }
                    }
                }
                Unit
            }
            12 -> {
                (d as VerifyThisDeviceViewModel).cancelVerification(QrLoginResult.Cancelled)
                Unit
            }
            13 -> {
                (d as GetStartedScreenViewModel).let {
                    it.showEmailLogin()
                }
                Unit
            }
            // Returns a read-only StateFlow view of the cached value rather than the mutable flow.
            14 -> (d as WhoAmIProvider).cachedWhoAmI.asStateFlow()
            15 -> (d as TimeFormatter).let {
                // Follows the device's 24-hour setting: 14:05 prints as "14:05" in 24-hour mode
                // and as "2:05 PM" otherwise, with the locale supplying the AM/PM text.
                if (DateFormat.is24HourFormat(it.context))
                    DateTimeFormatter.ofPattern("HH:mm", it.locale) as DateTimeFormatter
                else
                    DateTimeFormatter.ofPattern("h:mm a", it.locale)
            }
            16 -> {
                (d as InboxViewModel2).onEvent(InboxEvent.DismissSpacesBottomSheet)
                Unit
            }
            else -> throw IllegalArgumentException("s: kind $c is a library lambda (sLibrary.kt)")
        }
    }
}
