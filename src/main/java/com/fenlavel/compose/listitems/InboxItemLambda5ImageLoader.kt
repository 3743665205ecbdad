/*
 * An image loader function: each call passes the given string, along with the stored Context, to
 * InboxPreviewFactory.loadImage and returns its result.
 */
package com.fenlavel.compose.listitems

import android.content.Context

import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.model.InboxPreviewFactory

internal class InboxItemLambda5ImageLoader(val context: Context) : (String) -> InboxImageStateHolder {
    override fun invoke(it: String): InboxImageStateHolder {
        return InboxPreviewFactory.loadImage(context, it)
    }
}
