package com.fenlavel.media.image

import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8

// PNG file signature
val pngSignature = "89504e470d0a1a0a".decodeHex()

// Chunk types that decide whether a PNG is animated
val acTLChunk = "acTL".encodeUtf8()
/**
 * In an animated PNG, acTL must appear before these, so either one ends the search.
 */
val idatChunk = "IDAT".encodeUtf8()
val iendChunk = "IEND".encodeUtf8()
