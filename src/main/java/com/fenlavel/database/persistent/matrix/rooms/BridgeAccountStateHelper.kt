/*
 * Loads bridge account states from a Koin-provided BridgeAccountDao on the IO dispatcher,
 * resolving the DAO lazily on first use. Any Exception is logged and turned into an empty list, so
 * a failure looks the same as having no states.
 */
package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object BridgeAccountStateHelper : KoinComponent {
  private val bridgeRepositoryLazy = lazy { get<BridgeAccountDao>() }

  suspend fun getBridgeAccountStates(): List<BridgeAccountStateEntity> = try {
    withContext(Dispatchers.IO) {
      bridgeRepositoryLazy.value.getAccountStatesOnce()
    }
  } catch (e: Exception) {
    Logger2.e(e, "Failed to get bridge account states")
    emptyList()
  }
}
