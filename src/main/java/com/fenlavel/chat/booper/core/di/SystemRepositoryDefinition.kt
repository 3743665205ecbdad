package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.system.DbStatsGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a DbStatsGenerator; the type of statsDao comes from its constructor parameter.
 */
class SystemRepositoryDefinition : (Scope, ParametersHolder) -> DbStatsGenerator {
    override fun invoke(p1: Scope, p2: ParametersHolder): DbStatsGenerator {
        return DbStatsGenerator(
            statsDao = p1.get()
        )
    }
}
