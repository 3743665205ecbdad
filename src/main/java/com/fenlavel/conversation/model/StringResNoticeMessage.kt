/*
 * MessageText backed by a string resource, formatted with optional arguments and rendered as
 * HTML-annotated text.
 */
package com.fenlavel.conversation.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.util.annotatedHtmlResource
import kotlinx.collections.immutable.persistentListOf

data class StringResNoticeMessage(
    val stringRes: Int,
    override val emphasized: Boolean = false,
    val formatArgs: kotlinx.collections.immutable.ImmutableList<Any> = persistentListOf()
) : MessageText {

    /**
     * formatArgs are spread in list order as the resource's format arguments. With the default
     * empty list the resource is used unformatted.
     */
    @Composable
    override fun toAnnotatedString() =
        annotatedHtmlResource(stringRes, *formatArgs.toTypedArray())
}
