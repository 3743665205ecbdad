/*
 * Holds the only Open Graph meta property names the extractor reads; tags with any other property
 * are ignored.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

object OpenGraphProperties {
    val openGraphKeys = listOf(
        "og:url",
        "og:title",
        "og:description",
        "og:site_name",

        "og:image",
        "og:image:url",
        "og:image:secure_url",
        "og:image:width",
        "og:image:height",
        "og:image:type"
    )
}
