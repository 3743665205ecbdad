/*
 * Object exposing a Koin module that holds one WorkPruner, built from the resolved Context.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.core.work.WorkPruner
import org.koin.core.module.Module
import org.koin.dsl.module

object WorkSchedulerFactory {
    fun getPlatformModule(): Module = module { single { WorkPruner(get<Context>()) } }
}
