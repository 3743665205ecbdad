package com.fenlavel.conversation.ui.components.content.util

import android.text.SpannableString
import app.text2.LinkFixer

/** Marks the web, e-mail, phone and geo links of a text (the app's LinkFixer) as link spans. */
class Linkify {
    fun linkify(text: CharSequence, @Suppress("UNUSED_PARAMETER") source: Any?): CharSequence =
        SpannableString(text).also { LinkFixer.linkify(it) }
}
