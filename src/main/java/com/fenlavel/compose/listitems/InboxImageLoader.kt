/*
 * Adapts a Context into a function from image URL to InboxImageStateHolder by forwarding each URL
 * to InboxPreviewFactory.imageStateHolder with that context.
 */
package com.fenlavel.compose.listitems

import android.content.Context

import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.model.InboxPreviewFactory

internal class InboxImageLoader(
	private val context: Context,
) : (String) -> InboxImageStateHolder {
	override operator fun invoke(url: String): InboxImageStateHolder {
		return InboxPreviewFactory.imageStateHolder(context, url)
	}
}
