/*
 * Contract for transcription: turns a named audio file's bytes into a Result holding the
 * transcribed text.
 */
package com.fenlavel.ai.proxy

import com.fenlavel.ai.proxy.impl.AiProxyImpl
import com.fenlavel.ai.proxy.impl.model.TranscribeResponse

abstract class TranscriptionApi(aiProxyImpl: AiProxyImpl) : ProxyApi(aiProxyImpl) {

    abstract suspend fun transcribe(fileName: String, fileContents: ByteArray): Result<TranscribeResponse>
}
