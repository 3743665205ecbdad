/*
 * Holds one image pack entry's analytics details; data class equality compares all four fields,
 * and sender and bridge may be null.
 */
package com.fenlavel.database.persistent.imagepacks

data class ImagePackAnalyticsSource(
    val mxcUrl: String,
    val packId: String,
    val senderId: String?,
    val bridgeName: String?,
)
