/*
 * Hands back the styled content it is given unchanged; the room, sender and event arguments are
 * ignored.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.text.AnnotatedString

class ContentPassthroughLambda : Function4<String, String, List<String>, AnnotatedString, AnnotatedString> {

    override fun invoke(@Suppress("UNUSED_PARAMETER") roomIdOrAlias: String, @Suppress("UNUSED_PARAMETER") senderHint: String, @Suppress("UNUSED_PARAMETER") eventIds: List<String>, content: AnnotatedString): AnnotatedString {
        // The same instance is returned, not a copy.
        return content
    }
}
