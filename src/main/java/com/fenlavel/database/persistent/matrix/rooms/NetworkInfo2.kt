/*
 * Holds one network's id, optional display name, avatar and external URLs, and an index. Its
 * toString is labelled NetworkInfo, passes each nullable field through r_2.w, and leaves index
 * out.
 */
package com.fenlavel.database.persistent.matrix.rooms

import com.google.android.gms.internal.mlkit_common.r_2

data class NetworkInfo2(
    val id: String,

    val displayName: String?,

    val avatarUrl: String?,

    val externalUrl: String?,

    val index: Int
) {
    override fun toString(): String =
        "NetworkInfo{id: $id, displayName: ${r_2.w(displayName)}, avatarUrl: ${r_2.w(avatarUrl)}, externalUrl: ${r_2.w(externalUrl)}}"
}
