/*
 * Models an oEmbed link-preview reply that kotlinx.serialization can decode, with xmlutil reading
 * XML whose root element is oembed.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property defaults to null, so a reply lacking any field still decodes; XmlElement(true)
 * reads each property as a child element, and SerialName maps the snake_case thumbnail keys.
 */
@Serializable
@XmlSerialName("oembed")
data class OembedPreviewResponse(
    @XmlElement(true)
    val type: String? = null,
    @XmlElement(true)
    val title: String? = null,
    @XmlElement(true)
    val html: String? = null,
    @XmlElement(true)
    @SerialName("thumbnail_width")
    val thumbnailWidth: Int? = null,
    @XmlElement(true)
    @SerialName("thumbnail_height")
    val thumbnailHeight: Int? = null,
    @XmlElement(true)
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @XmlElement(true)
    val width: Int? = null,
    @XmlElement(true)
    val height: Int? = null,
    @XmlElement(true)
    val url: String? = null,
)
