/*
 * Preview sentence for a Twitter status link with leading text, passing author then addedBy as
 * format arguments.
 */
package com.fenlavel.formatting

import android.content.Context
import com.fenlavel.android.R

class TweetSentFromWithAuthor(
    val author: String,
    val addedBy: String,
) : PreviewText.PreviewTextBase(R.string.notification_sent_a_tweet_from_added) {
    override fun resolveText(context: Context): String = context.getString(messageResId, author, addedBy)
}
