/*
 * Brings the draft's link preview in line with the links in the text, taking the links and the
 * current preview state as a pair. A loaded preview is kept while its matched URL is still among
 * the links, and is cleared otherwise. With no links there is no preview. In every other case only
 * the first link is passed to deviceInfo's saveCookie, and the result is stored as PreviewLoaded,
 * or as PreviewDenied holding that URL when nothing comes back.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.composer.LinkPreviewState
import logging.Logger2
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class LinkPreviewLoader(private val holder: MessageComposerStateHolder) {
    suspend operator fun invoke(linkInfo: Pair<List<HttpUrl>, LinkPreviewState>) {
        val (links, linkPreviewState) = linkInfo;

        if (linkPreviewState is LinkPreviewState.PreviewLoaded) {
            val match = linkPreviewState.previewEntity.matchedUrl?.toHttpUrl()
            // A null matchedUrl is never in the list, so such a preview is cleared.
            if (match in links) {
                return
            } else {
                holder.draftState.value = holder.draftState.value.copy(
                    linkPreviewState = LinkPreviewState.NoPreview,
                )
            }
        }

        if (links.isEmpty()) {
            if (linkPreviewState !is LinkPreviewState.NoPreview) {
                holder.draftState.value = holder.draftState.value.copy(
                    linkPreviewState = LinkPreviewState.NoPreview,
                )
            }
            return
        }
        val link = links.first()
        // Don't retry a link whose preview already failed to load.
        if ((linkPreviewState as? LinkPreviewState.PreviewDenied)?.matchedUrl == link.toString()) {
            return
        }
        val data = holder.deviceInfo.value.saveCookie(link)
        holder.draftState.value = holder.draftState.value.copy(
            linkPreviewState = data?.let {
                Logger2.info("MessageComposerState Link preview load succeeded")
                LinkPreviewState.PreviewLoaded(it)
            } ?: run {
                Logger2.info("MessageComposerState Link preview load failed")
                LinkPreviewState.PreviewDenied(link.toString())
            },
        )
    }
}
