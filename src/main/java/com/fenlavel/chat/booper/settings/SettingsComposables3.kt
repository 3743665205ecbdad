/*
 * Top-level ComposableLambdaImpl values, each created once when the file's class initializes and
 * each pairing a fixed key with a content object. @JvmField exposes the public ones as plain
 * static fields, while the private layout slot is visible only inside this file.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Composable lambda singletons.

@JvmField
val settingsSectionTitleSlot = ComposableLambdaImpl(1919495466, androidx.compose.material3.y2_2(18), false)

// Built but never read.
private val settingsLayoutSlot = ComposableLambdaImpl(251423852, androidx.compose.foundation.layout.h_2(22), false)

@JvmField
val settingsBoolPrefPaddedIconSlot =
    ComposableLambdaImpl(1268701, androidx.compose.material3.a3_2(16, 0.toByte()), false)

@JvmField
val settingsBoolPrefTitleSlot = ComposableLambdaImpl(646385963, SettingsSlotContent(2), false)

@JvmField
val settingsBoolPrefFooterSlot = ComposableLambdaImpl(-1984563559, SettingsSlotBody(1), false)
