/*
 * Pairs a blurhash string with an optional id that the fetcher puts in its log line.
 */
package com.fenlavel.chat.booper.media

data class BlurHashRequest(val blurHash: String, val debugId: String?)
