package com.fenlavel.review

import com.fenlavel.chat.booper.json.accountdata.RequestAppStoreReviewAccountDataContent

/** One condition a review prompt needs: its name for logs and analytics, and its check of the request. */
internal class ReviewPromptRequirement(
    val name: String,
    val check: (RequestAppStoreReviewAccountDataContent?) -> Result,
)

/** A requirement's outcome; an unsatisfied one says why. */
internal sealed interface Result {
    data object Satisfied : Result

    data class Unsatisfied(val reason: String) : Result
}
