/*
 * Picks the bubble style for one chat message from four fixed base styles plus two optional
 * layers, per-sender overrides and per-protocol native styles. resolve calls resolveStyle with
 * outlining off, and its room vertical defaults to null, which means no native style unless a
 * vertical is passed. resolveStyle tries the layers in a fixed order: a native style wins when
 * found, and a sender override can only reshape it. Outlined styles come next, then the plain
 * outgoing style, and only an incoming, non-outlined message can have its colors rewritten by a
 * sender override.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color

class ChatMessageBubbleStyles(
    val incoming: MessageBubbleStyle,
    val outgoing: MessageBubbleStyle,
    val incomingOutlined: MessageBubbleStyle,
    val outgoingOutlined: MessageBubbleStyle,
    val perSenderOverrides: ChatMessagePerSenderOverridesMetadata?,
    val nativeBubbleStyles: ChatMessageNativeBubbleStylesMetadata?,
) {
    fun resolve(
        isOutgoing: kotlin.Boolean,
        senderId: String?,
        roomVertical: String? = null,
    ): MessageBubbleStyle = this.resolveStyle(
        senderId = senderId,
        roomVertical = roomVertical,
        isOutgoing = isOutgoing,
        outlineMessages = false,
    )

    fun resolveStyle(
        senderId: String?,
        roomVertical: kotlin.String?,
        isOutgoing: kotlin.Boolean,
        outlineMessages: kotlin.Boolean,
    ): MessageBubbleStyle {
        val overrides = perSenderOverrides
        // A sender override exists only when both the sender id and the overrides are present and
        // the map holds that id. isDarkTheme then picks the dark or light variant.
        val senderOverride = if (senderId != null && overrides != null) {
            val variants = overrides.overrides[senderId]
            if (variants != null) {
                if (overrides.isDarkTheme) variants.dark else variants.light
            } else {
                null
            }
        } else {
            null
        }

        var nativeBase: MessageBubbleStyle? = null
        // With outlining on, nativeBase stays null and the method always ends at one of the two
        // outlined styles.
        if (!outlineMessages) {
            val native = nativeBubbleStyles
            // A native style needs a room vertical, the enabled flag for the message's direction,
            // and a stylesByProtocol entry for that vertical. For example, an outgoing message
            // with outgoingEnabled false never gets a native style, even when incoming is enabled.
            if (native != null && roomVertical != null) {
                if (isOutgoing) {
                    if (native.outgoingEnabled) {
                        nativeBase = native.stylesByProtocol[roomVertical]?.outgoing
                    }
                } else if (native.incomingEnabled) {
                    nativeBase = native.stylesByProtocol[roomVertical]?.incoming
                }
            }
        }

        if (nativeBase != null) {
            if (senderOverride != null) {
                val cornerRadius = senderOverride.cornerRadius
                val shape = nativeBase.shape
                val shapeType = senderOverride.shape
                // Only the shape type and corner radius of a sender override touch a native style,
                // and its colors are ignored. If only one of the two is set, the other is kept
                // from the native shape.
                if (shapeType == null && cornerRadius == null) {
                    return nativeBase
                }
                return nativeBase.copy(
                    shape = MessageBubbleShape(shapeType ?: shape.type, cornerRadius ?: shape.cornerRadius),
                )
            }
            return nativeBase
        }
        if (outlineMessages && isOutgoing) {
            return outgoingOutlined
        }
        if (outlineMessages) {
            return incomingOutlined
        }
        // Outgoing messages never get sender overrides.
        if (isOutgoing) {
            return outgoing
        }

        val base = incoming
        if (senderOverride != null) {
            val contentOverride = senderOverride.contentColor
            // overrides cannot be null here, because senderOverride is only non-null when
            // overrides was.
            val surfaceColor = overrides!!.accentColor
            val accentColor = overrides.onAccentColor
            var cornerRadius = base.shape.cornerRadius
            var shapeType = base.shape.type
            val cornerRadiusOverride = senderOverride.cornerRadius
            val shapeTypeOverride = senderOverride.shape
            val backgroundOverride = senderOverride.bubbleColor
            // With no color override, the incoming base gets the same shape-only merge as native
            // styles.
            if (backgroundOverride == null && contentOverride == null) {
                if (shapeTypeOverride == null && cornerRadiusOverride == null) {
                    return base
                }
                return base.copy(
                    shape = MessageBubbleShape(shapeTypeOverride ?: shapeType, cornerRadiusOverride ?: cornerRadius),
                )
            }
            // Each missing color falls back to the incoming base, so overriding only the bubble
            // color still recomputes the tint against the base content color.
            val backgroundColor = backgroundOverride ?: base.bubbleColor
            val contentColor = contentOverride ?: base.contentColor
            val tint = Color(pickReadableColor(backgroundColor.value.toLong(), surfaceColor.value.toLong(), contentColor.value.toLong()).toULong())
            if (shapeTypeOverride != null) {
                shapeType = shapeTypeOverride
            }
            if (cornerRadiusOverride != null) {
                cornerRadius = cornerRadiusOverride
            }
            val stroke = base.stroke
            // The accent color is only used when it contrasts enough with the tint.
            val highContrast = contrastRatio(accentColor.value.toLong(), tint.value.toLong()) >= 3.0
            // The tint fills two slots. When contrast is low, the next slot takes the tint instead
            // of the accent, and the one after takes the content color at 30 percent of its alpha:
            // an opaque color becomes 0.3.
            return MessageBubbleStyle(
                backgroundColor,
                contentColor,
                tint,
                tint,
                if (highContrast) accentColor else tint,
                if (highContrast) tint else contentColor.copy(alpha = contentColor.alpha * 0.3f),
                MessageBubbleShape(shapeType, cornerRadius),
                stroke,
            )
        }
        return base
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageBubbleStyles) return false
        return this.incoming == other.incoming &&
                this.outgoing == other.outgoing &&
                this.incomingOutlined == other.incomingOutlined &&
                this.outgoingOutlined == other.outgoingOutlined &&
                this.perSenderOverrides == other.perSenderOverrides &&
                this.nativeBubbleStyles == other.nativeBubbleStyles
    }

    /**
     * Mixes the same six fields that equals compares, using multiplier 31, and a null metadata
     * field counts as 0.
     */
    override fun hashCode(): Int {
        var result = incoming.hashCode()
        result = 31 * result + outgoing.hashCode()
        result = 31 * result + incomingOutlined.hashCode()
        result = 31 * result + outgoingOutlined.hashCode()
        result = 31 * result + (perSenderOverrides?.hashCode() ?: 0)
        result = 31 * result + (nativeBubbleStyles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ChatMessageBubbleStyles(incoming=" + this.incoming + ", outgoing=" + this.outgoing + ", incomingOutlined=" + this.incomingOutlined + ", outgoingOutlined=" + this.outgoingOutlined + ", perSenderOverrides=" + this.perSenderOverrides + ", nativeBubbleStyles=" + this.nativeBubbleStyles + ")"

    fun copy(
        incoming: MessageBubbleStyle = this.incoming,
        outgoing: MessageBubbleStyle = this.outgoing,
        incomingOutlined: MessageBubbleStyle = this.incomingOutlined,
        outgoingOutlined: MessageBubbleStyle = this.outgoingOutlined,
        perSenderOverrides: ChatMessagePerSenderOverridesMetadata? = this.perSenderOverrides,
        nativeBubbleStyles: ChatMessageNativeBubbleStylesMetadata? = this.nativeBubbleStyles,
    ): ChatMessageBubbleStyles = ChatMessageBubbleStyles(
        incoming = incoming,
        outgoing = outgoing,
        incomingOutlined = incomingOutlined,
        outgoingOutlined = outgoingOutlined,
        perSenderOverrides = perSenderOverrides,
        nativeBubbleStyles = nativeBubbleStyles,
    )
}
