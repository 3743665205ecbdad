package com.fenlavel.conversation.ui.components.content

import android.text.Spanned

/**
 * Data class equality compares the wrapped Spanned. toString returns the plain text instead of the
 * generated "SpannedWrapper(...)" form.
 */
data class SpannedWrapper(val spanned: Spanned) : Spanned by spanned {
    override fun toString(): String = spanned.toString()
}
