/*
 * Holds a room id with a display name that may be null.
 */
package com.fenlavel.database.persistent.matrix.members

data class OtherDmSenderDisplayName(val roomId: String, val displayName: String?)
