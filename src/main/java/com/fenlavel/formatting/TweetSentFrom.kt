/*
 * Preview sentence for a Twitter status link, filling its string resource with the author.
 */
package com.fenlavel.formatting

import android.content.Context
import com.fenlavel.android.R

class TweetSentFrom(
    val author: String,
) : PreviewText.PreviewTextBase(R.string.notification_sent_a_tweet_from) {
    override fun resolveText(context: Context): String = context.getString(messageResId, author)
}
