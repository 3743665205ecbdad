/*
 * Refreshes phone registration in the background. The refresh only runs when there is both a
 * session and a phone number. It builds a PhoneRegistrationViewModel and waits up to two minutes
 * for its state flow to reach Success or Error. An Error, a timeout or any other outcome is turned
 * into an exception. The catch block asks WorkManager to retry until runAttemptCount reaches
 * maxAttempts, and then gives up with failure. getForegroundInfo supplies a low-priority
 * notification for when the work runs in the foreground.
 */
package com.fenlavel.chat.booper.core.work

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ipc.BridgeManager
import com.fenlavel.chat.booper.onboarding.phoneregistration.viewmodel.PhoneRegistrationErrorType
import com.fenlavel.chat.booper.onboarding.phoneregistration.viewmodel.PhoneRegistrationViewModel
import com.fenlavel.chat.booper.util.PhoneInfoProvider
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import logging.Logger
import registration.PhoneRegistrationState
import kotlin.random.Random

class PhoneRegistrationRefreshWorker(
    private val application: Application,
    private val bridgeManager: BridgeManager,
    private val analytics: Analytics,
    private val phoneInfoProvider: PhoneInfoProvider,
    private val userManager: UserManager,
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * runAttemptCount starts at 0, so attempts 0 to 19 return retry and the attempt with count 20
     * returns failure, which allows up to 21 runs in total.
     */
    private val maxAttempts = 20
    private val tag = "PhoneRegistrationRefreshWorker"

    override suspend fun doWork(): Result {
        if (userManager.session.value == null) {
            Logger.main.tag(tag).debug("Ignoring work request for PhoneRegistrationRefreshWorker because there is no active session")
            return Result.success()
        }

        if (phoneInfoProvider.getPhoneNumber() == null) {
            Logger.main.tag(tag).debug("Ignoring work request for PhoneRegistrationRefreshWorker because there is no phone number")
            return Result.success()
        }

        // the profile whose id starts with "P:" decides whether this registration is secondary
        val isSecondary = bridgeManager.bridgeInfo.value?.profiles?.firstOrNull { it.id.startsWith("P:") }?.secondary == true
        // Both navigation callbacks are empty, so any step where the model would move to another
        // screen does nothing in this worker.
        val model = PhoneRegistrationViewModel(
            application = application,
            bridgeManager = bridgeManager,
            analytics = analytics,
            phoneInfoProvider = phoneInfoProvider,
            useTestMode = isSecondary,
            proceedToNextScreen = {},
            proceedToAppleSignIn = {}
        )

        Logger.main.tag(tag).debug("Starting Work request for PhoneRegistrationRefreshWorker")
        try {
            // 120_000 ms is two minutes. first suspends until a state matches the predicate, and
            // on timeout withTimeoutOrNull yields null, which the null branch below handles.
            val terminalState = withTimeoutOrNull(120_000L) {
                model.state.first { it is PhoneRegistrationState.Success || it is PhoneRegistrationState.Error }
            }
            when (terminalState) {
                is PhoneRegistrationState.Success -> {
                    //no op
                }
                is PhoneRegistrationState.Error -> {
                    throw Exception("Phone registration error: ${terminalState.type} ${terminalState.message}")
                }
                null -> {
                    throw Exception("Phone registration timeout error")
                }
                else -> {
                    // The predicate above only lets Success or Error through, so no state the flow
                    // yields here reaches this branch.
                    throw Exception("Phone registration unexpected states")
                }
            }
        } catch (t: Throwable) {
            Logger.main.tag(tag).error(t, "Encountered an exception while running the bridge for PhoneRegistrationRefreshWorker!")
            // Every failure path, including the timeout, reaches this check because each branch
            // throws into this catch.
            if (params.runAttemptCount < maxAttempts) {
                Logger.main.tag(tag).debug("Retrying the worker...")
                return Result.retry()
            }
            Logger.main.tag(tag).warn("This worker has failed more than $maxAttempts times in a row - we've officially failed")
            return Result.failure()
        }

        Logger.main.tag(tag).debug("Work COMPLETE for PhoneRegistrationRefreshWorker")
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
            setContentTitle("Syncing messages...")
            setSmallIcon(R.drawable.app_icon_small)
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }.build()
        // The notification id comes from Random.nextInt() on each call, so successive calls do not
        // reuse a fixed id. The trailing 0 is passed as the foreground service type.
        return ForegroundInfo(
            Random.nextInt(),
            notification,
            0,
        )
    }
}
