/*
 * Decides whether to show an app store review prompt and records the user's answer.
 * shouldPromptForReview pairs the account's review request, read once from account data, with the
 * locally handled state. It hands both to ShouldPromptForReviewFlow, which calls back into
 * allowPromptForReview for requests that are still pending. That check honours a labs override,
 * then runs the requirement list in order. When the user answers, handleAcceptReview opens the
 * store listing, and persistUserDecision saves the decision in the repository, tracks it, and
 * queues unique work that writes the same content to the handled account data key.
 */
package com.fenlavel.review

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.json.Serializers
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent
import com.fenlavel.chat.booper.json.accountdata.RequestAppStoreReviewAccountDataContent
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.core.component.get
import kotlinx.coroutines.launch
import qs.Logger
import org.koin.core.component.KoinComponent
import sr.inject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private const val TAG = "AppStoreReviewPrompt"

/**
 * Decides whether a review prompt should be shown
 * to the user or not, and persists the user's decision.
 */
class ReviewPromptController : KoinComponent {
    private val applicationProvider = inject<Application>()
    private val application by applicationProvider

    private val dataStoreProvider = inject<BooperDataStore>()
    private val dataStore by dataStoreProvider

    private val repositoryProvider = inject<ReviewPromptRepository>()
    private val repository by repositoryProvider

    private val analyticsProvider = inject<Analytics>()
    private val analytics by analyticsProvider

    /**
     * Whether a review prompt may show: the account's review request (its account data) against
     * the user's last decision, then the requirements. A dismissed request counts again, a decided
     * one only once a newer request comes.
     */
    fun shouldPromptForReview(): Flow<Boolean> = ShouldPromptForReviewFlow(
        source = combine(flow { emit(requestContent()) }, repository.handledContent) { request, handled -> request to handled },
        controller = this,
        allowDismissed = true,
        allowNotDismissed = true,
    )

    /** The account's review request, or null when it has none or it can't be read. */
    private suspend fun requestContent(): RequestAppStoreReviewAccountDataContent? =
        runCatching {
            // Any failure in the SDK call or in decoding the JSON is caught by runCatching and
            // yields null, as does a missing entry, so a broken request reads the same as no
            // request.
            get<BeeperSdk>().getAccountData("com.fenlavel.request_app_store_review.android")?.let {
                Serializers.primarySerializer.decodeFromString(RequestAppStoreReviewAccountDataContent.serializer(), it)
            }
        }.getOrNull()

    /** Tracks that the review request was shown in [uiVariant] (the settings card, the inbox popover). */
    fun trackReviewShown(uiVariant: String) = analytics.track("App Store Review Request Shown", "ui variant" to uiVariant)

    /**
     * Checked in list order by allowPromptForReview, which stops at the first unsatisfied entry,
     * so a later requirement isn't evaluated, logged or tracked once an earlier one fails.
     */
    private val requirements =
        listOf(
            ReviewPromptRequirement(
                name = "request_not_in_future",
                check = { request ->
                    val requestedTime = request?.requestedTime
                    if (requestedTime == null) {
                        // A missing request, or one without a time, never blocks the prompt here;
                        // whether a request is pending is decided upstream.
                        Result.Satisfied
                    } else {
                        // Example: a request stamped 400 ms after now passes, since now is still
                        // later than the request minus 500 ms; one stamped 600 ms after now fails.
                        val now = Instant.now()
                        // Tolerate the request being up to 500 ms ahead of the device clock
                        if (now < requestedTime.toInstant().minusMillis(500)) {
                            // The device time is rendered with a UTC offset only for the reason
                            // text.
                            val deviceTime = now.atOffset(ZoneOffset.UTC)
                            Result.Unsatisfied("Request is in the future. Request timestamp: $requestedTime, device time: $deviceTime")
                        } else {
                            Result.Satisfied
                        }
                    }
                },
            ),
            ReviewPromptRequirement(
                name = "has_app_store",
                check = {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.fenlavel.android"),
                        )
                    val apps = application.packageManager.queryIntentActivities(intent, 0)

                    if (apps.isEmpty()) {
                        // Nothing on the device resolves the market URI, so accepting could not
                        // open a store listing.
                        Result.Unsatisfied("No app store found to handle review intent")
                    } else {
                        Result.Satisfied
                    }
                },
            ),
        )

    /**
     * Checks the requirements that have to be in place
     * to allow a review prompt to be shown to the user.
     */
    internal suspend fun allowPromptForReview(request: RequestAppStoreReviewAccountDataContent?): Boolean {
        // The pref is read once via first(); only an explicit true skips the requirements, and
        // then no prevented event is tracked.
        if (dataStore.prefFlow(
                LabsPrefs.alwaysShowRateBeeper,
                PreferenceScope.GlobalScope
            ).first() == true
        ) {
            Logger.tag(TAG)
            Logger.d("No need to check review prompt requirements, pref override is active")
            return true
        }

        for (requirement in requirements) {
            when (val result = requirement.check(request)) {
                is Result.Unsatisfied -> {
                    Logger.tag(TAG)
                    Logger.v("${requirement.name}: ${result.reason}")
                    // Tracks the failing requirement's name and reason before returning false.
                    analytics.track(
                        "App Store Review Request Prevented",
                        "preventing check" to requirement.name,
                        "reason" to result.reason,
                    )
                    return false
                }

                Result.Satisfied -> {
                    // noop
                }
            }
        }

        return true
    }

    /**
     * Opens the store listing, then persists ACCEPTED; the persisting call is launched in the
     * caller's scope.
     */
    fun handleAcceptReview(context: Context, scope: CoroutineScope, uiVariant: String) {
        Logger.tag(TAG)
        Logger.i("User accepted appstore review request")

        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "market://details?id=com.fenlavel.android",
                    ),
                ),
            )
        } catch (ex: ActivityNotFoundException) {
            // A missing store is only logged, so the decision is still recorded as accepted below.
            Logger.tag(TAG)
            Logger.e(ex, "Failed to launch appstore review request")
        }

        scope.launch {
            persistUserDecision(HandledAppStoreReviewAccountDataContent.HandleType.ACCEPTED, uiVariant)
        }
    }

    suspend fun persistUserDecision(
        type: HandledAppStoreReviewAccountDataContent.HandleType,
        uiVariant: String
    ) {
        // The handled time is the current instant in UTC, ISO formatted, which
        // ShouldPromptForReviewFlow parses back with OffsetDateTime.parse to compare against later
        // requests.
        val content = HandledAppStoreReviewAccountDataContent(
            handled = Instant.now().atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_DATE_TIME),
            handleType = type,
        )
        Logger.tag(TAG)
        Logger.v("Persisting user decision with $content")
        repository.saveHandledContent(content)

        // Only accepted and rejected decisions are tracked; any other type, such as a dismissal,
        // is saved and uploaded without an event.
        when (type) {
            HandledAppStoreReviewAccountDataContent.HandleType.ACCEPTED ->
                analytics.track(
                    "App Store Review Request Accepted",
                    "ui variant" to uiVariant,
                )
            HandledAppStoreReviewAccountDataContent.HandleType.REJECTED ->
                analytics.track(
                    "App Store Review Request Rejected",
                    "ui variant" to uiVariant,
                )
            else -> {
                // noop
            }
        }

        val serializedContent = Serializers.primarySerializer.encodeToString(
            HandledAppStoreReviewAccountDataContent.serializer(),
            content,
        )
        // Unique work keyed by the account data type with REPLACE: a newer decision replaces an
        // upload of an older one that is still queued or running, so the latest content is what
        // gets written.
        WorkManager.getInstance(application).enqueueUniqueWork(
            "com.fenlavel.handled_app_store_review.android",
            ExistingWorkPolicy.REPLACE,
            WorkRequests.SetAccountData.createSetAccountDataRequest(
                "com.fenlavel.handled_app_store_review.android",
                serializedContent,
            ),
        )
    }
}
