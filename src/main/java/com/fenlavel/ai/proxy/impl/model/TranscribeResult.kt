package com.fenlavel.ai.proxy.impl.model

import kotlinx.serialization.Serializable

/** The transcription endpoint's answer body. */
@Serializable
data class TranscribeResult(val text: String)
