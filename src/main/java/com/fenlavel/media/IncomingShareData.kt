package com.fenlavel.media

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import java.util.concurrent.atomic.AtomicReference

/** Share data that another app sends in: the same form as a forwarded message. */
typealias IncomingShareData = SerializableShareData

/** The text and streams of a send or send-multiple intent. */
fun parseIncomingShare(intent: Intent): IncomingShareData {
    val uris = when (intent.action) {
        Intent.ACTION_SEND -> listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
        Intent.ACTION_SEND_MULTIPLE -> IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
        else -> emptyList()
    }
    return SerializableShareData(
        text = intent.getStringExtra(Intent.EXTRA_TEXT),
        media = uris.map(Uri::toString),
        mimeType = intent.type ?: "application/octet-stream",
        fileName = null,
        type = null,
    )
}

/** The last intent whose share was handed on, so a re-delivered intent is not shared twice. */
class IncomingShareStateHolder {
    val lastIntent = AtomicReference<Intent?>(null)
}
