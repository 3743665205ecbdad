package com.fenlavel.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.res.stringResource

/**
 * A string resource that holds HTML (escaped in the resource file), formatted with [formatArgs]
 * and parsed into styled text: links become clickable link annotations, tags such as b and i
 * become spans.
 */
@Composable
fun annotatedHtmlResource(@StringRes id: Int, vararg formatArgs: Any): AnnotatedString {
    val html = stringResource(id, *formatArgs)
    return remember(html) { AnnotatedString.fromHtml(html) }
}
