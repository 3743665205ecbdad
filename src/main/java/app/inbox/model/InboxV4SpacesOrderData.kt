/*
 * Serializable space ordering with a main order and an overflow order, each a string list
 * defaulting to empty.
 */
package app.inbox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenlavel.inbox4.model.InboxV4SpacesOrderData")
data class InboxSpacesOrderData(
    val order: List<String> = emptyList(),
    val overflowOrder: List<String> = emptyList(),
)
