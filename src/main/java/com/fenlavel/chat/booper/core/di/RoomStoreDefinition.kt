package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RoomPowerLevelRepository whose DAO type is inferred from its constructor
 * parameter.
 */
class RoomStoreDefinition : (Scope, ParametersHolder) -> RoomPowerLevelRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): RoomPowerLevelRepository {
        return RoomPowerLevelRepository(
            dao = p1.get()
        )
    }
}
