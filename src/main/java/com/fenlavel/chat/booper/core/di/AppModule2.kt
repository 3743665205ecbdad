/*
 * Holds one module value, filled once by invoking SettingsKoinModule on it.
 */
package com.fenlavel.chat.booper.core.di

import xr.a_2

@JvmField
val AppModule: a_2 = a_2(0).also { SettingsKoinModule().invoke(it) }
