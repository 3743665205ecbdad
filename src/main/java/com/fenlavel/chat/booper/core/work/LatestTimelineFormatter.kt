/*
 * Maps a Message2 to its toString text, usable as a transform when joining messages into one
 * string.
 */
package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.messages.Message2
import kotlin.jvm.internal.Lambda

internal object LatestTimelineFormatter : Lambda<CharSequence>(1), (Message2) -> CharSequence {
    override fun invoke(it: Message2): CharSequence {
        return it.toString()
    }
}
