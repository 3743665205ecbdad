/*
 * Room entity storing one visibility string per unique key.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NetworkVisibilitySettings(
    @PrimaryKey val key: String,
    val visibility: String
)
