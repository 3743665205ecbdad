/*
 * Decides whether a stored message is essentially a shared Instagram, X or Twitter post, and how
 * much of it to collapse. matchMessage scans body text, media captions and link preview fields
 * with urlPattern and keeps only URLs whose parsed host and path look like a post. The scope then
 * depends on the message type, on whether a link preview exists, and on whether any non-link text
 * holds a letter or digit.
 */
package com.fenlavel.formatting

import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import java.net.URI

object SocialPostParser {
    val urlPattern =
        Regex(
            """(?i)\b(?:https?://)?(?:www\.)?""" +
                """(?:instagram\.com|x\.com|twitter\.com)/[^\s<>"'()\[\]{}]+(?<![.,])""",
        )
    val htmlTagPattern = Regex("<[^>]+>")
    val htmlEntityPattern = Regex("&(?:#[0-9]+|#x[0-9a-fA-F]+|[a-zA-Z][a-zA-Z0-9]+);")
    val imageMarkdownPattern = Regex("!\\[")
    val letterOrDigitPattern = Regex("[\\p{L}\\p{N}]")
    val socialPathSegments = setOf("p", "reel", "reels", "tv", "stories")

    fun matchMessage(message: MessageEntity): SocialPostMatch? {
        if (message.isDeleted || message.isEncrypted || message.hasEchoInfo || message.isMediaReady) return null

        when (message.type) {
            MessageContentType.TEXT,
            MessageContentType.NOTICE,
            MessageContentType.IMAGE,
            MessageContentType.VIDEO,
            -> Unit

            else -> return null
        }

        val textContent = message.textContent
        val linkPreview = textContent?.linkPreview
        val captionSources =
            listOfNotNull(
                textContent?.content,
                textContent?.formattedContent,
            )
        val typedContent =
            listOfNotNull(
                message.imageContent?.caption,
                message.videoContent?.caption,
            )
        val metadataUrls =
            listOfNotNull(
                linkPreview?.matchedUrl,
                linkPreview?.url,
                linkPreview?.title,
            )

        // The fallback chains below prefer body text, then media captions, then link preview
        // fields.
        val mediaSocialMatch = captionSources.firstMatch()
        val typedSocialMatch = typedContent.firstMatch()
        val previewSocialMatch = metadataUrls.firstMatch()
        val isDirectMediaMessage =
            when (message.type) {
                MessageContentType.IMAGE,
                MessageContentType.VIDEO,
                -> true

                else -> false
            }
        val hasLinkPreview = linkPreview != null

        return when {
            isDirectMediaMessage -> {
                val directSocialMatch =
                    mediaSocialMatch ?: typedSocialMatch ?: previewSocialMatch ?: return null
                val hasUserContent = captionSources.any { it.cleanTextForCaptionCheck().contains(letterOrDigitPattern) }
                if (hasUserContent && typedSocialMatch == null && previewSocialMatch == null) {
                    null
                } else {
                    directSocialMatch.withScope(SocialPostCollapseScope.WHOLE_MESSAGE)
                }
            }
            hasLinkPreview -> {
                val hasUserContent =
                    captionSources.any {
                        it.cleanTextForCaptionCheck().contains(letterOrDigitPattern)
                    }
                (mediaSocialMatch ?: typedSocialMatch ?: previewSocialMatch)?.withScope(
                    if (hasUserContent) {
                        SocialPostCollapseScope.LINK_PREVIEW_ONLY
                    } else {
                        SocialPostCollapseScope.WHOLE_MESSAGE
                    },
                )
            }
            else -> {
                val hasUserContent =
                    captionSources.any {
                        it.cleanTextForCaptionCheck().contains(letterOrDigitPattern)
                    }
                // Without a preview or media type, any user-written text means no collapse.
                if (hasUserContent) {
                    null
                } else {
                    (mediaSocialMatch ?: typedSocialMatch ?: previewSocialMatch)?.withScope(SocialPostCollapseScope.WHOLE_MESSAGE)
                }
            }
        }
    }

    // Strips links, markup and brackets so only text the user wrote is left.
    private fun String.cleanTextForCaptionCheck(): String =
        replace(imageMarkdownPattern, "[")
            .replace(urlPattern, " ")
            .replace(htmlTagPattern, " ")
            .replace(htmlEntityPattern, " ")
            .replace("[", " ")
            .replace("]", " ")
            .replace("(", " ")
            .replace(")", " ")

    /**
     * Returns the match from the earliest string, in list order, that has one.
     */
    private fun List<String>.firstMatch(): SocialPostMatch? = firstNotNullOfOrNull { it.findFirstMatch() }

    /**
     * Non-post URLs such as a profile link are skipped, so a later post URL in the same string can
     * still match. The MESSAGE_STACK scope set here is replaced in every branch of matchMessage.
     */
    fun String.findFirstMatch(): SocialPostMatch? =
        urlPattern
            .findAll(this)
            .mapNotNull { matchResult ->
                val provider = matchResult.value.providerOrNull() ?: return@mapNotNull null
                SocialPostMatch(
                    provider = provider,
                    scope = SocialPostCollapseScope.MESSAGE_STACK,
                    url = matchResult.value,
                )
            }
            .firstOrNull()

    private fun String.providerOrNull(): SocialPostProvider? {
        val url = ensureProtocol()
        val uri = runCatching { URI(url) }.getOrNull() ?: return null
        val host = uri.host?.lowercase()?.removePrefix("www.") ?: return null
        val segments = uri.path.orEmpty().split('/').filter(String::isNotBlank)
        return when {
            host == "instagram.com" && segments.firstOrNull()?.lowercase() in socialPathSegments -> {
                SocialPostProvider.INSTAGRAM
            }
            host == "x.com" && segments.isStatusPath() -> SocialPostProvider.X
            host == "twitter.com" && segments.isStatusPath() -> SocialPostProvider.TWITTER
            else -> null
        }
    }

    private fun String.ensureProtocol(): String = if (contains("://")) this else "https://$this"

    // Path of the form <user>/status/<numeric id>.
    fun List<String>.isStatusPath(): Boolean =
        size >= 3 && this[1] == "status" && this[2].all(Char::isDigit)
}
