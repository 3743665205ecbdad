/*
 * Shows the SDK's device-verification requests to the user as a notification. subscribe collects
 * the SDK's verification event flow on an IO-dispatched coroutine scope. A Requested event posts a
 * notification when POST_NOTIFICATIONS is granted, and tapping it opens MainActivity with a
 * verify-device action. A Finished event passes the same per-instance id to withdraw it, and
 * nothing is observed until subscribe is called.
 */
package com.fenlavel.chat.booper.verification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.VerificationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.g0_2
import q3.a
import q3.d
import q3.o_2
import org.koin.core.component.KoinComponent

class BridgeVerificationNotifier(
    val context: Context,
    private val sdk: BeeperSdk,
) : KoinComponent {
    /**
     * Drawn once per instance and never positive: a nextInt() of 42 gives -42, and Int.MIN_VALUE
     * stays Int.MIN_VALUE because its absolute value overflows.
     */
    private val notificationId by lazy { -Math.abs(kotlin.random.Random.nextInt()) }
    private val scope = CoroutineScope(Dispatchers.IO + g0_2.f())
    private val notificationManager = lazy { NotificationManagerCompat.from(context) }

    /**
     * Returns at once, and each call launches its own collection of the event flow in scope.
     */
    fun subscribe() {
        qs.a_2.a.m("BridgeVerificationNotifier")
        qs.a_2.a.a("Initializing")
        sdk.verificationEvents().onEach { event ->
            when (event) {
                is VerificationEvent.Requested -> {
                    qs.a_2.a.m("BridgeVerificationNotifier")
                    qs.a_2.a.a("Verification requested. Attempting to notify user.")
                    if (!canNotify(context)) {
                        qs.a_2.a.m("BridgeVerificationNotifier")
                        qs.a_2.a.a("Cannot notify user. Missing permission.")
                        // Skips only this event while collection continues, so the next Requested
                        // event checks the permission again.
                        return@onEach
                    }

                    qs.a_2.a.m("BridgeVerificationNotifier")
                    qs.a_2.a.a("Permission granted. Notifying user.")
                    val activityIntent = Intent(context, MainActivity::class.java).apply {
                        action = "com.fenlavel.action.VERIFY_DEVICE"
                    }

                    // FLAG_IMMUTABLE stops whoever holds this PendingIntent from changing the
                    // action set above.
                    val activityPendingIntent = PendingIntent.getActivity(
                        context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE
                    )

                    val notification = o_2(context, "IMPORTANT_NOTICES").apply {
                        e = o_2.d(context.getString(R.string.notification_verification_requested_title))
                        f = o_2.d(context.getString(R.string.notification_verification_requested_summary))
                        O.icon = R.drawable.security
                        // high priority
                        m = 1
                        h = activityPendingIntent
                        // dismiss the notification when it is tapped
                        e(16, true)
                    }.b()

                    notificationManager.value.d((notificationId as Number).toInt(), notification)
                }

                is VerificationEvent.Finished -> {
                    qs.a_2.a.m("BridgeVerificationNotifier")
                    qs.a_2.a.a("NotifSanityDbg: Cancelling notification ${(notificationId as Number).toInt()}")
                    // Uses the same lazy id as the Requested branch, and if no Requested event
                    // came first, the id is first drawn here.
                    notificationManager.value.a((notificationId as Number).toInt())
                }

                else -> {
                    // Event kinds other than Requested and Finished are only logged.
                    qs.a_2.a.m("BridgeVerificationNotifier")
                    qs.a_2.a.a("Ignoring event: $event")
                }
            }

        }.launchIn(scope)
    }

    /**
     * Checked on each Requested event, not once, so a permission granted after subscribe takes
     * effect.
     */
    private fun canNotify(context: Context) =
        r3.a_2.a(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
