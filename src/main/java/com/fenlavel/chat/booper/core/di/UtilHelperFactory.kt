/*
 * Registers one shared BeeperUpgradeHandler in Koin, constructed without injected dependencies.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.util.BeeperUpgradeHandler
import org.koin.core.module.Module
import org.koin.dsl.module

fun utilHelperPlatformModule(): Module = module { single { BeeperUpgradeHandler() } }
