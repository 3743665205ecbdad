package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.core.CrashRecovery

/**
 * [CrashRecovery] — singleton.
 */
internal val crashRecoveryDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CrashRecovery> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): CrashRecovery = CrashRecovery(
  chatPreviewDao = get<ChatPreviewDao>(),
)
