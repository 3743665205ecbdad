/*
 * Room entity whose only column, id, is its primary key, so each id is stored at most once.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity data class AlwaysNotifyEntity(@PrimaryKey val id: String)
