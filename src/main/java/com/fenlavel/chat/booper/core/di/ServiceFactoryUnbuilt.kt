package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.analytics.Analytics
import com.fenlavel.bridge.BridgeStateWatcher
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeDao
import com.fenlavel.database.persistent.matrix.members.MembersDao
import com.fenlavel.typing.TypingRepository
import org.koin.core.scope.a

// App kinds 2, 4, 8 and 9 up of the Koin holder ServiceFactory, kept out of the build
// (excluded.txt): they hand out the database's entity and record DAOs (the database holds
// neither) and build BridgeStateWatcher over a BridgeDao and TypingRepository over MembersDao,
// which no file holds. ServiceFactory.kt throws for them.
class ServiceFactoryUnbuilt(@JvmField val kind: Int) {
    fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any? {
        // Kind 9, any larger value and any negative value all produce a TypingRepository.
        when (kind) {
            // The DAO comes from the shared database singleton rather than being created here.
            2 -> return (scope.a(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).entityDao()
            // Resolved from the same database as kind 2.
            4 -> return (scope.a(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).recordDao()
            8 -> {
                val bridgeDao = scope.a(BridgeDao::class, null, null) as BridgeDao
                val changes = scope.a(BridgeAccountStateChanges::class, null, null) as BridgeAccountStateChanges
                val sdk = scope.a(BeeperSdk::class, null, null) as BeeperSdk
                // A Context is taken from e1_2.c, not from a scope lookup by class.
                val context: Context = androidx.compose.foundation.layout.e1_2.c(scope)
                val analytics = scope.a(Analytics::class, null, null) as Analytics
                return BridgeStateWatcher(bridgeDao, changes, sdk, context, analytics)
            }
            else -> {
                val membersDao = scope.a(MembersDao::class, null, null) as MembersDao
                return TypingRepository(membersDao)
            }
        }
    }
}
