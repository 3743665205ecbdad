package com.fenlavel.chat.booper.core.di

import app.chatlist.ChatListRulesDao
import com.fenlavel.core.changes.impl.BeeperReactiveData
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** The data stream module's "hasLabelsV1" (0) and "chatListVisibilityRules" (1) streams. */
class KoinDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> {
            // The reader's scope is the one parameter; rechecked on each label change.
            val coroutineScope = params.elementAt<CoroutineScope>(0, CoroutineScope::class)
            BeeperReactiveData(coroutineScope, LabelChangeChecker(), `DataStreamModuleKt$dataStreamModule$1$10$2`(scope, null))
        }
        else -> {
            // One shared feed of the stored chat list rules on the app scope; no change kind names
            // the rules, so it reloads them only as the app's lifecycle moves (the connect screen
            // overlays its own edits).
            val dao = scope.get<ChatListRulesDao>(ChatListRulesDao::class, null, null)
            BeeperReactiveData(scope.get<CoroutineScope>(CoroutineScope::class, named("appCoroutineScope"), null), { false }, { dao.getAll() })
        }
    }
}
