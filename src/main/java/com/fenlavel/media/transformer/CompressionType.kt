package com.fenlavel.media.transformer

/**
 * Sealed, so a when over compression types must cover both objects.
 */
sealed interface CompressionType {
    /// Compression that keeps outputs at high quality
    data object HDCompression : CompressionType

    /// Stronger compression, to bring a file's size into a sendable range
    data object StrongCompression : CompressionType
}
