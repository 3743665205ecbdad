/*
 * Holds a static location whose toString leaves out latitude, longitude, altitude and accuracy.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.r_2

data class StaticLocationEntity(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val accuracy: Int?,
    val description: String?,
) {
    /**
     * Only the description is printed, passed through r_2.w.
     */
    override fun toString() = "StaticLocationEntity{redacted, description: ${r_2.w(description)}}"
}
