package com.fenlavel.conversation.ui.components.content

import android.text.Spanned

/**
 * Data class equality compares the wrapped Spanned. toString returns the plain text instead of the
 * generated "SpannedWrapper(...)" form.
 */
data class SpannedWrapper(val spanned: Spanned) : Spanned by spanned {
    override fun toString(): String = spanned.toString()
}

/** The rendered text's other name, which the reaction bubble, the rendered-message setter and the previews use. */
typealias RenderedText = SpannedWrapper

/** Its name in the reply quote (ReplyContent). */
typealias SpannableText = SpannedWrapper
