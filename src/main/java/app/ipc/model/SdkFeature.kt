package app.ipc.model

import kotlinx.serialization.Serializable

/**
 * A feature switch the chat SDK offers: its key, how the settings show it, the release channel
 * it belongs to, its type ("flag" for an on/off switch) and its default.
 */
@Serializable
data class SdkFeature(
    val key: String,
    val title: String = "",
    val description: String = "",
    val channel: String = "",
    val type: String = "",
    val defaultValue: Boolean = false,
    val value: Boolean = defaultValue,
    val hidden: Boolean? = null,
)
