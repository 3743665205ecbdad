package com.fenlavel.chat.booper.core.di

import com.fenlavel.ai.transcribe.Transcriber

/**
 * [Transcriber] — singleton; the binding performs no lookups.
 */
internal val transcriberDefinition: Function2<cs.a_2, yr.a_2, Transcriber> = fun cs.a_2.(
  _: yr.a_2,
): Transcriber = Transcriber()
