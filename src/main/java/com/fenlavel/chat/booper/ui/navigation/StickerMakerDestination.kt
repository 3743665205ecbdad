package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.media.sticker.ImagePackUsage
import kotlinx.serialization.Serializable

/**
 * Only uri is required; usage defaults to Sticker but may be passed as null explicitly, and roomId
 * defaults to an empty string.
 */
@Serializable
data class StickerMakerDestination(
    val uri: String,
    val roomId: String = "",
    val packId: String? = null,
    val stateKey: String? = null,
    val usage: ImagePackUsage? = ImagePackUsage.Sticker,
    /**
     * Defaults to the creation time so that otherwise identical destinations stay distinct.
     */
    val instanceId: Long = System.currentTimeMillis(),
) : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
