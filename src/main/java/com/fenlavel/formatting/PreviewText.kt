/*
 * Builds localized preview sentences: each PreviewTextBase subclass fixes a string resource and
 * fills its format arguments from its own fields when resolveText gets a Context.
 */
package com.fenlavel.formatting

import android.content.Context
import androidx.annotation.StringRes
import com.fenlavel.android.R

sealed interface PreviewText {
    fun resolveText(context: Context): String

    sealed class PreviewTextBase(
        @StringRes val messageResId: Int,
    ) : PreviewText {
        class XPostFromPreview(
            val author: String,
        ) : PreviewTextBase(R.string.notification_sent_an_x_post_from) {
            override fun resolveText(context: Context): String = context.getString(messageResId, author)
        }

        class XPostFromAddedPreview(
            val author: String,
            val addedBy: String,
        ) : PreviewTextBase(R.string.notification_sent_an_x_post_from_added) {
            /**
             * Passes author first, then addedBy, as format arguments.
             */
            override fun resolveText(context: Context): String = context.getString(messageResId, author, addedBy)
        }
    }
}
