/*
 * Holds where a message's content came from, as eight nullable properties; being a data class, its
 * equality, hashing and copying are built from all eight, while toString shows only some of them.
 */
package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.m0_2
import com.google.android.gms.internal.mlkit_common.r_2
import androidx.camera.camera2.internal.UtilityCallbacks

public data class MessageContentSourceEntity(
    public val bridge: String?,
    public val roomId: String?,
    public val senderId: String?,
    public val sourceId: String?,
    public val stateKey: String?,
    public val shortcode: String?,
    public val sourceType: String?,
    public val displayName: String?
) {
    // The sender id is passed through r_2.w before it is appended; the source id is left out.
    public override fun toString(): String {
        val formattedSenderId = r_2.w(senderId)
        val builder = UtilityCallbacks.appendAll("MessageContentSourceEntity{bridge: ", this.bridge, ", roomId: ", this.roomId, ", senderId: ")
        m0_2.o(builder, formattedSenderId, ", stateKey: ", stateKey, ", shortcode: ")
        // The text ends after shortcode, so sourceType and displayName never appear in it, and no
        // closing brace is appended.
        return builder.append(this.shortcode).toString()
    }
}
