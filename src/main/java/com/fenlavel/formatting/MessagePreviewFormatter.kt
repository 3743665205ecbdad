/*
 * Turns a message into notification preview text. A null message gets a fallback string. When the
 * tidy-social-previews preference is on, a message that wholly fits an Instagram post, X status or
 * Twitter status pattern becomes a short localized sentence from a PreviewText subclass.
 * Everything else goes through formatMessageHtml.
 */
package com.fenlavel.formatting

import android.content.Context
import com.fenlavel.android.R
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefFlow
import com.fenlavel.datastore.prefs.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import textutil.formatMessageHtml

class MessagePreviewFormatter(
    val context: Context,
    val dataStore: BooperDataStore,
) {
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Starts as true and is replaced once the launched coroutine's stateIn returns, so reads
     * before that see true.
     */
    var previewEnabled: StateFlow<Boolean> = MutableStateFlow(true)

    init {
        scope.launch {
            previewEnabled = prefFlow(AppPrefs.tidySocialPreviews, dataStore).stateIn(scope)
        }
    }

    fun formatPreview(
        message: String?,
        messageHtml: String?,
    ): String {
        if (message == null) {
            return context.getString(R.string.notification_fallback_message)
        }

        if (!previewEnabled.value) {
            return formatMessageHtml(message, messageHtml)
        }

        // matches needs the whole string to fit, and . does not cross line breaks, so a message
        // containing a newline falls through to formatMessageHtml.
        if (SocialPostPatterns.instagramPostPattern.matches(message)) {
            return context.getString(R.string.notification_sent_an_instagram_post)
        }

        if (SocialPostPatterns.xStatusUrlPattern.matches(message)) {
            return getXPostPreviewText(message)
        }

        if (SocialPostPatterns.twitterStatusUrlPattern.matches(message)) {
            return getTwitterPostPreviewText(message)
        }

        return formatMessageHtml(message, messageHtml)
    }

    private fun getXPostPreviewText(message: String): String {
        val addedBy = SocialPostPatterns.xStatusLinkPattern.find(message)?.takeIf { it.groups.size >= 3 }?.groupValues?.get(1)
        val author = SocialPostPatterns.xUsernamePattern.find(message)?.groupValues?.get(1).orEmpty()
        return (addedBy?.takeIf { it.isNotBlank() }?.trim()?.let { PreviewText.PreviewTextBase.XPostFromAddedPreview(author, it) }
            ?: PreviewText.PreviewTextBase.XPostFromPreview(author)).resolveText(context)
    }

    private fun getTwitterPostPreviewText(message: String): String {
        val addedBy = SocialPostPatterns.twitterStatusLinkPattern.find(message)?.takeIf { it.groups.size >= 3 }?.groupValues?.get(1)
        val author = SocialPostPatterns.twitterUsernamePattern.find(message)?.groupValues?.get(1).orEmpty()
        return (addedBy?.takeIf { it.isNotBlank() }?.trim()?.let { TweetSentFromWithAuthor(author, it) }
            ?: TweetSentFrom(author)).resolveText(context)
    }
}
