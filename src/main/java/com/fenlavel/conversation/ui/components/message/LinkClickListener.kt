package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.fenlavel.android.messageformat.MatrixBodyFormatter
import com.fenlavel.android.messageformat.MatrixToLink

/**
 * The clicked annotation is ignored; the URL always comes from linkData.
 */
internal class LinkClickListener(
	private val linkHandler: MentionStyledText,
	private val linkEntity: MatrixBodyFormatter.FormatContext,
	private val onLinkClick: (String) -> Unit,
	private val linkData: MatrixToLink.RoomLink
) : LinkInteractionListener {
	/**
	 * onLinkClick runs only when handleLink returns false, so each click goes to exactly one
	 * handler.
	 */
	override fun onClick(link: LinkAnnotation) {
		// Try handling in mention handler first
		if (!linkHandler.handleLink(linkEntity, null)) {
			// If not handled, use the link click handler
			onLinkClick.invoke(linkData.rawUrl)
		}
	}
}
