package com.fenlavel.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.style.URLSpan
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import timber.log.Timber

/**
 * Opens a linkified span's URL when its link annotation is clicked, as [URLSpan.onClick] does
 * for a view: a VIEW intent naming this app as the caller.
 */
class UrlSpanClickListener(
    private val context: Context,
    private val span: URLSpan,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(span.url))
            .putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w("Activity was not found for intent, %s", intent)
        }
    }
}
