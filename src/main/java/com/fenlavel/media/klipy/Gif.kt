/*
 * Display model pairing a file name with preview and full-size URLs.
 */
package com.fenlavel.media.klipy

data class Gif(
    val name: String,
    val preview: String,
    val fullRes: String
)
