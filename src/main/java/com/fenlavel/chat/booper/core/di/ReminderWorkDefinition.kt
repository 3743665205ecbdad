/*
 * Koin definition that builds a ReminderWork from a Context and four dependencies resolved from
 * the scope.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.core.work.ReminderWork
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReminderWorkDefinition : (Scope, ParametersHolder) -> ReminderWork {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReminderWork {
        val context = p1.get<Context>()
        // The Context goes in as applicationContext, and the remaining untyped get() calls infer
        // their types from the named constructor parameters.
        return ReminderWork(
            applicationContext = context,
            params = p1.get(),
            chatPreviewDao = p1.get(),
            chatPreviewRepository = p1.get(),
            booperNotifier = p1.get()
        )
    }
}
