package com.fenlavel.ai.proxy.impl.model

/** What a transcription hands back to its caller: the recognised text. */
data class TranscribeResponse(val text: String)
