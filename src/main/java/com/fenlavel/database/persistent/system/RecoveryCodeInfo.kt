package com.fenlavel.database.persistent.system

import kotlinx.serialization.Serializable

/**
 * The full info about a recovery code. Parts of this is stored in [RecoveryCodeInfoEntity].
 */
@Serializable
data class RecoveryCodeInfo(
  val locations: List<RecoveryCodeInfoLocation>,
)
