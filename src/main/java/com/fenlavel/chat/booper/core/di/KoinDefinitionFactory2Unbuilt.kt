package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecorderContextHolder
import scope.Scope2

// App kind (above 7) of the R8-merged Koin holder KoinDefinitionFactory2, kept out of the build (excluded.txt): nothing
// constructs KoinDefinitionFactory2 with a kind above 7 (no module registers it), and it builds RecorderContextHolder, which no file holds. KoinDefinitionFactory2.kt throws for it.
class KoinDefinitionFactory2Unbuilt(val kind: Int) {
    fun invoke(scope: Scope2): Any = when (kind) {
            else -> RecorderContextHolder(scope.get(Context::class, null, null) as Context)
    }
}
