package com.fenlavel.conversation.ui.components

import androidx.compose.runtime.Composable
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue

/** Whether a received nudge shakes the message list: the labs setting that enables nudges. */
@Composable
fun rememberNudgeShakeEnabled(): Boolean = readValue(LabsPrefs.enableNudges)
