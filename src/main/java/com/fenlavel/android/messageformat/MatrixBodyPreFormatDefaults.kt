package com.fenlavel.android.messageformat

import androidx.compose.ui.text.AnnotatedString

/** Every list depth's bullet: "• ". */
class ListBulletFormat : (Int) -> String? {
    override fun invoke(depth: Int): String? = "\u2022 "
}

/** The default room mention's text. */
class RoomMentionFormat : () -> String? {
    override fun invoke(): String? = "@room"
}

/** The default user mention and room link: the link's own text, unchanged. */
class MentionPassthrough : (String, AnnotatedString) -> AnnotatedString?, (String, List<String>, AnnotatedString) -> AnnotatedString? {
    override fun invoke(userId: String, text: AnnotatedString): AnnotatedString? = text
    override fun invoke(roomIdOrAlias: String, via: List<String>, text: AnnotatedString): AnnotatedString? = text
}

/** A tab as four figure spaces (the width the details indicator's placeholder uses per two). */
class TabFormat : () -> String? {
    override fun invoke(): String? = "\u2007\u2007\u2007\u2007"
}

/** An inline image that can't be shown stands as its alt text, else its title. */
class InlineImageFallbackText : (InlineImageInfo) -> String? {
    override fun invoke(info: InlineImageInfo): String? = info.alt ?: info.title
}

/** Inline images in a message body must be Matrix content (mxc://) URIs; others aren't fetched. */
object InlineImageUriValidator {
    fun isValidUri(uri: String): Boolean = uri.startsWith("mxc://")
}
