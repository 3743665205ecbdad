package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.core.CrashRecovery

/**
 * [CrashRecovery] — singleton.
 */
internal val crashRecoveryDefinition: Function2<cs.a_2, yr.a_2, CrashRecovery> = fun cs.a_2.(
  _: yr.a_2,
): CrashRecovery = CrashRecovery(
  chatPreviewDao = get<ChatPreviewDao>(),
)
