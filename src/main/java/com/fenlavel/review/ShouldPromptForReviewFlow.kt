/*
 * Turns each pair of review request and handled state from the source into one Boolean. It first
 * decides whether the request is still pending by comparing its time with the handled time. Only
 * for a pending request does it ask the controller's requirement checks; otherwise it emits false.
 * The two allow flags widen the pending rule, one for dismissed requests and one for other
 * decisions.
 */
package com.fenlavel.review

import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent
import com.fenlavel.chat.booper.json.accountdata.RequestAppStoreReviewAccountDataContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import qs.Logger
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

private const val TAG = "AppStoreReviewPrompt"

/**
 * A flow that emits, for every review request and handled state
 * emitted by [source], whether a prompt to review the app in the
 * app store should be displayed to the user.
 */
internal class ShouldPromptForReviewFlow(
    private val source: Flow<Pair<RequestAppStoreReviewAccountDataContent?, HandledAppStoreReviewAccountDataContent?>>,
    private val controller: ReviewPromptController,
    private val allowDismissed: Boolean,
    private val allowNotDismissed: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A request with no requested time makes the whole pending check null, which counts as not
        // pending.
        source.collect { (request, handledContent) ->
            val pendingRequest =
                request?.requestedTime?.let { requestTime ->
                    val dismissedTime = handledContent?.handled?.let {
                        try {
                            // An unparsable handled time is logged and treated like no handled
                            // state, which makes the request pending.
                            OffsetDateTime.parse(it)
                        } catch (ex: DateTimeParseException) {
                            Logger.e("Failed to parse com.fenlavel.handled_app_store_review.android request timestamp: \"$it\"")
                            null
                        }
                    }

                    when {
                        dismissedTime == null -> {
                            Logger.tag(TAG)
                            Logger.d("Has pending review request: true ($requestTime, null)")
                            true
                        }
                        // A handled time without a handle type blocks the prompt rather than
                        // guessing the decision.
                        handledContent?.handleType == null -> {
                            Logger.tag(TAG)
                            Logger.w("Review request $requestTime was handled at $dismissedTime but has no valid handle-type set")
                            false
                        }
                        // Example: a request at 10:05 after a dismissal at 10:00 is pending even
                        // with allowDismissed false.
                        handledContent?.handleType == HandledAppStoreReviewAccountDataContent.HandleType.DISMISSED -> {
                            // A dismissed request is pending again if a newer request arrived
                            // or if dismissed requests are allowed.
                            val result = requestTime > dismissedTime || allowDismissed
                            Logger.tag(TAG)
                            Logger.d("Has pending review request: $result ($requestTime, $dismissedTime), allowDismissed=$allowDismissed")
                            result
                        }
                        else -> {
                            // Accepted or rejected requests need both the flag and a newer
                            // request; a request at 10:00 after an acceptance at 10:05 is not
                            // pending.
                            val result = allowNotDismissed && requestTime > dismissedTime
                            Logger.tag(TAG)
                            Logger.d("Has pending review request: $result ($requestTime, $dismissedTime), allowNotDismissed=$allowNotDismissed")
                            result
                        }
                    }
                }
                    ?: false

            collector.emit(
                if (pendingRequest) {
                    // Requirements run only here, so prevented events are tracked only for pending
                    // requests.
                    controller.allowPromptForReview(request = request)
                } else {
                    false
                },
            )
        }
    }
}
