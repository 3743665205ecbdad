/*
 * Pairs a file extension with its MIME type.
 */
package com.fenlavel.media.transformer

data class ExtensionAndMimetype(val extension: String, val mimeType: String)
