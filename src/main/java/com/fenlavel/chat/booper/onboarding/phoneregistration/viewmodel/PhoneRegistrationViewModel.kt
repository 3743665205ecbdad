/*
 * Runs phone-number registration as a state machine: each value written to _state reaches
 * onStateChanged through the collector started in init, and that handler runs the state's side
 * effects and usually writes the next state. Initial checks for a phone number, then the bridge is
 * asked to register it, reusing a reply stored by PhoneRegistrationCache if it is under 15 minutes
 * old. When the bridge asks for an SMS, SendSms registers receivers, texts the gateway, waits up
 * to 10 minutes for a reply and registers again with it. Error and Success release the receivers,
 * and Success then calls one of two navigation callbacks.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.SmsManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.auth.PhoneRegistrationCache
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.ipc.BridgeManager
import com.fenlavel.chat.booper.ipc.Response
import com.fenlavel.chat.booper.util.PhoneInfoProvider
import java.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import registration.PhoneRegistrationState
import timber.log.Timber

class PhoneRegistrationViewModel(
    private val application: Application,
    private val bridgeManager: BridgeManager,
    private val analytics: Analytics,
    private val phoneInfoProvider: PhoneInfoProvider,
    private val useTestMode: Boolean,
    private val proceedToNextScreen: () -> Unit,
    private val proceedToAppleSignIn: () -> Unit
) : ViewModel() {
    /**
     * In milliseconds the limits are 900,000 for reusing a cached reply, 600,000 for the SMS reply
     * to arrive, 30,000 for the first register call and 45,000 for the register call that carries
     * the SMS reply.
     */
    companion object {
        // How long to trust a cached reg-resp after receiving an SMS
        private val REGISTRATION_RESUME_TIMEOUT = Duration.ofMinutes(15)
        private const val SMS_RECEIVE_TIMEOUT_MS = 600_000L // 10 min grace period for receiving SMS
        private const val REGISTER_PHONE_FIRST_TIMEOUT_MS = 30_000L
        private const val REGISTER_PHONE_SMS_TIMEOUT_MS = 45_000L
    }

    /**
     * Starts at Initial, which the collector in init picks up at once and so begins the phone
     * lookup. StateFlow drops a write equal to the current value, so setting the same state object
     * again does not rerun its handler.
     */
    private val _state = MutableStateFlow<PhoneRegistrationState>(PhoneRegistrationState.Initial)
    val state: StateFlow<PhoneRegistrationState> = _state

    // Private
    private val sentSmsReceiver = SentSmsReceiver()
    /**
     * Holds the coroutine launched for the latest SendSms state so the Error handler can cancel a
     * pending SMS wait; a later SendSms overwrites it.
     */
    private var smsJob: Job? = null
    /**
     * Used both as the BroadcastReceiver for incoming SMS and as the source of smsFlow and of the
     * stored reply read by getSms.
     */
    private val phoneRegistrationCache = PhoneRegistrationCache()

    init {
        // Timber.tag applies only to the next log call, which is why it is set again before each
        // log line.
        Timber.tag("Onboarding")
        Timber.d("PhoneRegistrationViewModel init()")

        _state.onEach {
            Timber.tag("Onboarding")
            Timber.d("PhoneRegistrationViewModel state: $it")

            // Each state's handler gets its own coroutine, so the collector is never held up by a
            // slow handler and handlers for successive states can overlap.
            viewModelScope.launch {
                onStateChanged(it)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun onStateChanged(value: PhoneRegistrationState) {
        when (value) {
            PhoneRegistrationState.Initial -> {
                // The provider is refreshed before the number is read; a null number routes to the
                // permission request, and any other value starts registration.
                phoneInfoProvider.refresh()

                val phoneNumber = phoneInfoProvider.getPhoneNumber()
                _state.value = when (phoneNumber) {
                    null -> PhoneRegistrationState.RequestPhonePermission
                    else -> PhoneRegistrationState.BeginRegistration
                }
            }

            PhoneRegistrationState.BeginRegistration -> {
                Timber.tag("Onboarding")
                Timber.d("Begin phone registration with: ${phoneInfoProvider.getPhoneNumber()} and ${phoneInfoProvider.getMccMnc()}")

                // Launched separately, so the bridge calls in beginPhoneRegistration run outside
                // this handler.
                viewModelScope.launch {
                    beginPhoneRegistration()
                }
            }

            PhoneRegistrationState.RequestPhonePermission -> {
                // Only logs; this handler writes no new state.
                Timber.d("Showing phone number permission request")
            }

            is PhoneRegistrationState.SendSms -> {
                // The same receiver is registered for both filters. The single unregisterReceiver
                // call for it in unregisterSmsReceivers removes both registrations.
                application.registerReceiver(
                    phoneRegistrationCache,
                    IntentFilter("android.provider.Telephony.SMS_RECEIVED")
                )
                application.registerReceiver(
                    phoneRegistrationCache,
                    IntentFilter("android.intent.action.DATA_SMS_RECEIVED").apply {
                        addDataScheme("sms")
                    }
                )
                // CancellationException is rethrown so that cancelling smsJob from the Error
                // handler ends the coroutine quietly instead of producing a second Error; every
                // other exception becomes ERROR_SENDING_SMS.
                smsJob = viewModelScope.launch {
                    try {
                        sendSmsForPhoneRegistration(value.gateway, value.sms)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.tag("Onboarding")
                        Timber.e("Got exception while sending SMS: $e")
                        _state.value = PhoneRegistrationState.Error(
                            PhoneRegistrationErrorType.ERROR_SENDING_SMS,
                            finishTimestampMS = System.currentTimeMillis()
                        )
                    }
                }
            }

            is PhoneRegistrationState.Error -> {
                // The wait is cancelled before the receivers are removed, so the cancelled
                // coroutine no longer waits on a receiver that is gone.
                smsJob?.cancel()
                unregisterSmsReceivers()

                // Only SentSmsReceiver supplies its own message; every other Error falls back to
                // this generic text.
                val message = value.message ?: "Something went wrong. Please check your network and try again later."
                val toast = Toast.makeText(application, message, Toast.LENGTH_LONG)
                toast.show()

                Timber.e("Phone registration error: ${value.type}")
            }

            is PhoneRegistrationState.Success -> {
                unregisterSmsReceivers()

                // testSuccess comes from the bridge reply with null mapped to false, so a reply
                // without the field leads to the Apple sign-in callback.
                if (value.testSuccess) {
                    this.proceedToNextScreen()
                } else {
                    this.proceedToAppleSignIn()
                }
            }
        }
    }

    private suspend fun beginPhoneRegistration() {
        try {
            // Reuse reg-resp from a previous registration attempt if it has not expired
            var cachedRespString: String? = null
            // getSms returns null when nothing is stored, and the elvis turns that into a pair of
            // nulls. A reply stored at time T and read 10 minutes later (600,000 ms, below
            // 900,000) is reused, while at 20 minutes (1,200,000 ms) it is skipped and null is
            // sent instead.
            val (responseString, time) = phoneRegistrationCache.getSms(application) ?: (null to null)
            time?.let {
                var expired = false
                if (responseString != null && System.currentTimeMillis() - time > REGISTRATION_RESUME_TIMEOUT.toMillis()) {
                    Timber.tag("Onboarding")
                    Timber.i("Skipping cached reg-resp: expired")
                    expired = true
                }

                if (!expired) {
                    Timber.tag("Onboarding")
                    Timber.i("Reusing existing phone registration cached in: $time")
                    cachedRespString = responseString
                }
            }

            // withTimeoutOrNull yields null after 30 seconds, which is handled below as a timeout.
            // An exception thrown by registerNumberWithBridge goes to the catch at the end
            // instead.
            val response = withTimeoutOrNull(REGISTER_PHONE_FIRST_TIMEOUT_MS) {
                registerNumberWithBridge(cachedRespString)
            }
            if (response == null) {
                Timber.tag("Onboarding")
                Timber.e("Timed out when sending the register-phone command")
                _state.value = PhoneRegistrationState.Error(
                    PhoneRegistrationErrorType.TIMEOUT_REGISTERING_NUMBER,
                    finishTimestampMS = System.currentTimeMillis()
                )
                return
            }

            // forceSendSms is checked before status, so it sends the SMS even when status is
            // "done".
            val forceSendSms: Boolean? = response.data.forceSendSms
            if (forceSendSms == true) {
                Timber.tag("Onboarding")
                Timber.d("Force sending SMS for phone registration. Reason: ${response.data.forceSendSmsReason}")
                publishSmsState(response.data.gateway, response.data.sms)
                return
            }

            // Only "done" and "send-sms" are acted on; any other status, including null, writes no
            // new state, and the state stays BeginRegistration.
            val status: String? = response.data.status
            Timber.tag("Onboarding")
            Timber.d("Got status $status in response to sending the register-phone command")

            // If registration is completed, we're all set!
            if (status == "done") {
                Timber.tag("Onboarding")
                Timber.d("Successful phone registration with IDS test_success: ${response.data.testSuccess}")
                _state.value = PhoneRegistrationState.Success(response.data.testSuccess ?: false)
            }
            // Else, an SMS has to be sent to the gateway number
            else if (status == "send-sms") {
                Timber.tag("Onboarding")
                Timber.d("Sending SMS for phone registration")
                publishSmsState(response.data.gateway, response.data.sms)
            }
        } catch (e: Exception) {
            Timber.tag("Onboarding")
            Timber.e("Got exception in registerNumberWithBridge: $e")
            _state.value = PhoneRegistrationState.Error(
                PhoneRegistrationErrorType.ERROR_REGISTERING_NUMBER,
                finishTimestampMS = System.currentTimeMillis()
            )
        }
    }

    /**
     * Both fields must be non-null before SendSms is built; if either is missing, the state
     * becomes ERROR_SENDING_SMS and no SMS is sent.
     */
    private fun publishSmsState(gateway: String?, sms: String?) {
        if (gateway == null || sms == null) {
            Timber.tag("Onboarding")
            Timber.e("send-sms error -> gateway or sms fields are null")

            _state.value = PhoneRegistrationState.Error(
                PhoneRegistrationErrorType.ERROR_SENDING_SMS,
                finishTimestampMS = System.currentTimeMillis()
            )
            return
        }

        _state.value = PhoneRegistrationState.SendSms(gateway, sms)
    }

    /**
     * Throws if the MCC/MNC or the number is null, and callers turn that into
     * ERROR_REGISTERING_NUMBER. The later !! reads depend on the provider returning the same
     * non-null values as in these checks.
     */
    private suspend fun registerNumberWithBridge(prevRegResp: String?): Response {
        if (phoneInfoProvider.getMccMnc() == null) throw Exception("No mccmnc available!")
        if (phoneInfoProvider.getPhoneNumber() == null) throw Exception("No phone number available!")

        return bridgeManager.withResource {
            registerNumber(phoneInfoProvider.getMccMnc()!!, phoneInfoProvider.getPhoneNumber()!!, prevRegResp, useTestMode)
        }
    }

    private suspend fun sendSmsForPhoneRegistration(gateway: String, sms: String) {
        val mccMnc = phoneInfoProvider.getMccMnc()
        val phoneNumber = phoneInfoProvider.getPhoneNumber()

        // Wait for the SMS response to be received
        val receivedCodeResponse = withTimeoutOrNull(SMS_RECEIVE_TIMEOUT_MS) {
            // onSubscription runs the send only after the collector is subscribed to smsFlow, so a
            // reply that arrives quickly is still seen. first() then returns the first reply and
            // ends the collection, and the whole wait is bounded by SMS_RECEIVE_TIMEOUT_MS.
            phoneRegistrationCache.smsFlow.onSubscription {
                Timber.tag("Onboarding")
                Timber.d("Sending to $gateway: $sms")
                analytics.track(
                    "Phone Number Registration Sending SMS",
                    "gateway" to gateway,
                    "mccmnc" to mccMnc,
                    "phoneNumber" to phoneNumber,
                    "bi" to true,
                )

                // Send the SMS once subscribed to incoming SMSes
                val smsManager = if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.S
                ) {
                    application.getSystemService(SmsManager::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    SmsManager.getDefault()
                }
                // The sent-status receiver is registered as not exported, and the intent below
                // names this app's package, so the broadcast from the PendingIntent reaches
                // SentSmsReceiver.
                val intentFilter = IntentFilter()
                intentFilter.addAction("SENT_SMS")
                ContextCompat.registerReceiver(
                    application,
                    sentSmsReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                val sentIntent = Intent("SENT_SMS").setPackage(application.packageName)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // attempts. FLAG_IMMUTABLE is required by newer Android versions for
                // PendingIntents.
                val sentIntentPendingIntent = PendingIntent.getBroadcast(
                    application,
                    0,
                    sentIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // The sent PendingIntent fires once the platform reports the send result. Only a
                // failed result changes state, through SentSmsReceiver; delivery reports are not
                // requested.
                smsManager!!.sendTextMessage(
                    /* destinationAddress = */ gateway,
                    /* scAddress = */ null,
                    /* text = */ sms,
                    /* sentIntent = */ sentIntentPendingIntent,
                    /* deliveryIntent = */ null
                )
            }.first()
        }
        // This runs whether the wait ended with a reply or timed out. Error and Success call it
        // again, and the catches in unregisterSmsReceivers make the repeat harmless.
        unregisterSmsReceivers()

        // A null result means the 10-minute wait ran out before any reply came through smsFlow.
        if (receivedCodeResponse == null) {
            Timber.tag("Onboarding")
            Timber.e("Timeout on phone registration: SMS not received")

            _state.value = PhoneRegistrationState.Error(
                PhoneRegistrationErrorType.TIMEOUT_RECEIVING_SMS,
                finishTimestampMS = System.currentTimeMillis()
            )
            return
        }

        Timber.tag("Onboarding")
        Timber.d("Received registration SMS response!")
        analytics.track(
            "Phone Number Registration SMS Response Received",
            "gateway" to gateway,
            "mccmnc" to mccMnc,
            "phoneNumber" to phoneNumber,
            "bi" to true,
        )

        // Complete registration with the received SMS response
        val finishRegistrationResponse = try {
            // The reply text goes back to the bridge as prevRegResp. A timeout here yields null
            // and is handled below, while an exception becomes ERROR_REGISTERING_NUMBER through
            // the catch.
            withTimeoutOrNull(REGISTER_PHONE_SMS_TIMEOUT_MS) {
                registerNumberWithBridge(receivedCodeResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("Onboarding")
            Timber.e("Got exception in registerNumberWithBridge: $e")
            _state.value = PhoneRegistrationState.Error(
                PhoneRegistrationErrorType.ERROR_REGISTERING_NUMBER,
                finishTimestampMS = System.currentTimeMillis()
            )
            return
        }

        // A null result means the 45-second limit passed. Only "done" counts as success; any other
        // status, including "send-sms", ends in ERROR_REGISTERING_NUMBER, with no second SMS
        // round.
        if (finishRegistrationResponse == null) {
            Timber.tag("Onboarding")
            Timber.e("Phone registration failed: timeout after receiving SMS response")
            _state.value = PhoneRegistrationState.Error(
                PhoneRegistrationErrorType.TIMEOUT_REGISTERING_NUMBER,
                finishTimestampMS = System.currentTimeMillis()
            )
        } else if (finishRegistrationResponse.data.status == "done") {
            Timber.tag("Onboarding")
            Timber.d("Successful phone registration with IDS test_success: ${finishRegistrationResponse.data.testSuccess}")
            _state.value = PhoneRegistrationState.Success(finishRegistrationResponse.data.testSuccess ?: false)
        } else {
            Timber.tag("Onboarding")
            Timber.e("Phone registration failed: status ${finishRegistrationResponse.data.status}")
            _state.value = PhoneRegistrationState.Error(
                PhoneRegistrationErrorType.ERROR_REGISTERING_NUMBER,
                finishTimestampMS = System.currentTimeMillis()
            )
        }
    }

    /**
     * Releases both receivers, because they are registered on the Application and would otherwise
     * outlive this ViewModel.
     */
    override fun onCleared() {
        unregisterSmsReceivers()
    }

    /**
     * Public so callers outside the ViewModel can release the SMS receivers. onCleared calls it
     * too.
     */
    fun unregisterSmsReceivers() {
        try {
            // One call removes both registrations made for SendSms; if the receiver is not
            // registered, the platform throws IllegalArgumentException, which is caught below.
            application.unregisterReceiver(phoneRegistrationCache)
        } catch (ex: IllegalArgumentException) {
            // Exception thrown when the receiver was already unregistered
            Timber.d("Receiver was already unregistered")
        }
        try {
            application.unregisterReceiver(sentSmsReceiver)
        } catch (ex: IllegalArgumentException) {
            // Exception thrown when the receiver was already unregistered
            Timber.d("Sent SMS receiver was already unregistered")
        }
    }

    /**
     * An inner class, so it can write the outer _state. A successful send is ignored here, and the
     * flow continues when the reply arrives through smsFlow.
     */
    inner class SentSmsReceiver : BroadcastReceiver() {
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // resultCode is the result the platform gives for the sent PendingIntent. Any value
            // other than RESULT_OK moves to Error, and that handler then cancels smsJob and ends
            // the wait for the reply.
            if (action == "SENT_SMS" && resultCode != Activity.RESULT_OK) {
                Timber.tag("Onboarding")
                Timber.e("OOOOOHH! SMS send failure")
                _state.value = PhoneRegistrationState.Error(
                    PhoneRegistrationErrorType.ERROR_SENDING_SMS,
                    message = "Error sending SMS. Please check your network and try again later.",
                    finishTimestampMS = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Enqueues the report under the unique work name "BugReport", so repeated calls are merged
     * according to the policy that WorkRequests.Rageshake supplies rather than queued as
     * independent jobs.
     */
    private fun reportPhoneRegistrationBug() {
        viewModelScope.launch {
            WorkManagerImpl.getInstance(application).enqueueUniqueWork(
                "BugReport",
                WorkRequests.Rageshake.appendOrReplacePolicy,
                WorkRequests.Rageshake.request("Phone registration error - Automatic bug report", null, null, null, emptyList())
            )
        }
    }
}
