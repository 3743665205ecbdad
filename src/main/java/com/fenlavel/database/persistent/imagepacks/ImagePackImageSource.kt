package com.fenlavel.database.persistent.imagepacks

/** Where an image URL is used: its pack, the pack's sender and the bridge of the pack's room. */
data class ImagePackImageSource(
    val mxcUrl: String,
    val packId: String,
    val senderId: String?,
    val bridgeName: String?,
)
