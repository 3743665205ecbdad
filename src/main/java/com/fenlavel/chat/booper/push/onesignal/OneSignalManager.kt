/*
 * Starts OneSignal lazily on the first identify, logs the user in, and relays notification clicks
 * to collectors. Initialization happens only in the PROD environment, and one click listener
 * pushes extras into clickEvents. Two atomic flags are the shared state: initialized gates login,
 * acknowledgement and logout, and clickListenerAdded stops a duplicate listener.
 */
package com.fenlavel.chat.booper.push.onesignal

import android.content.Context
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Environment
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.h
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.g_2
import s3.WhoAmIResponse
import java.util.concurrent.atomic.AtomicBoolean

class OneSignalManager(private val context: Context, private val dataStore: BooperDataStore) {
    companion object {
        private const val TAG = "OneSignal-Beeper"
    }

    /**
     * Set only after initWithContext returns without throwing, and reset by logout, so the next
     * identify initializes again.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Never reset, so a manager registers the click listener at most once, even across logout and
     * re-init.
     */
    private val clickListenerAdded = AtomicBoolean(false)

    // Latest clicked notification's extras; reset to null once acknowledged
    val clickEvents = MutableSharedFlow<ChatCategoryFilter.Extras?>(replay = 1)

    /**
     * Emitting null replaces the single replayed value, so later collectors see null instead of
     * the old click.
     */
    fun acknowledgeLatestEvent() {
        if (!initialized.get()) {
            return
        }
        clickEvents.tryEmit(null)
    }

    fun identify(whoami: WhoAmIResponse) {
        Sc.a_2.a.m(TAG)

        val externalId = whoami.user.externalId
        val email = whoami.user.contact?.email

        Sc.a_2.a.f("OneSignal identify $externalId $email")
        try {
            if (externalId == null) {
                return
            }
            if (!initialized.get()) {
                g_2.e {
                    val environment = dataStore.getEnvironment()
                    val enableLogs = dataStore.isVerboseLoggingEnabled()
                    // In any other environment the SDK is never initialized, so the login below is
                    // skipped.
                    if (environment == Environment.PROD) {
                        try {
                            Sc.a_2.a.m("ColdStartDBG")
                            Sc.a_2.a.a("Onesignal init")
                            OneSignal.a().initWithContext(context, "YOUR_ONESIGNAL_APP_ID")
                            Sc.a_2.a.m("ColdStartDBG")
                            Sc.a_2.a.a("One signal initialized")
                            initialized.set(true)

                            Sc.a_2.a.m(TAG)
                            Sc.a_2.a.f("OneSignal initialize")

                            // compareAndSet moves the flag from false to true only once, so
                            // re-init after logout adds no second listener.
                            if (initialized.get() && clickListenerAdded.compareAndSet(false, true)) {
                                OneSignal.a().notifications.addClickListener(
                                    object : h {
                                        override fun onClick(event: com.onesignal.notifications.g_2) {
                                            val map = mutableMapOf<String, String>()
                                            // If additionalData exists but has no url key,
                                            // optString gives an empty string, so the map gets url
                                            // mapped to an empty value. Only missing
                                            // additionalData leaves the map empty.
                                            val url = event.notification.additionalData?.optString("url")
                                            if (url != null) map["url"] = url

                                            Sc.a_2.a.m(TAG)
                                            Sc.a_2.a.a("Clicked on a OneSignal notification with url $url")

                                            clickEvents.tryEmit(ChatCategoryFilter.Extras(map))
                                        }
                                    },
                                )
                            }
                            if (enableLogs) {
                                OneSignal.a().debug.logLevel = LogLevel.VERBOSE
                            }
                        } catch (e: Exception) {
                            Sc.a_2.a.m(TAG)
                            Sc.a_2.a.e(e, "Couldn't init OneSignal")
                        }
                    }
                }
            }
            // Checked again because initialization may have failed or been skipped.
            if (initialized.get()) {
                OneSignal.a().login(externalId)
                if (email != null) {
                    OneSignal.a().user.addEmail(email)
                }
            }
        } catch (e: Exception) {
            Sc.a_2.a.d(e)
        }
    }

    fun logout() {
        if (initialized.get()) {
            try {
                OneSignal.a().logout()
                // Cleared only when logout succeeds; on an exception the flag stays true.
                initialized.set(false)
            } catch (exp: Exception) {
                Sc.a_2.a.d(exp)
            }
        }
    }
}
