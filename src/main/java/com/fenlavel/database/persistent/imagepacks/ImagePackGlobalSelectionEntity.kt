/*
 * A value pair of room id and state key, with nothing more.
 */
package com.fenlavel.database.persistent.imagepacks

data class ImagePackGlobalSelectionEntity(
    val roomId: String,
    val stateKey: String,
)
