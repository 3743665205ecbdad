package com.fenlavel.chat.booper.core.di

import com.fenlavel.ai.transcribe.Transcriber

/**
 * [Transcriber] — singleton; the binding performs no lookups.
 */
internal val transcriberDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Transcriber> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): Transcriber = Transcriber()
