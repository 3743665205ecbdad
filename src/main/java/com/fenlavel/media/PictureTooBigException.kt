/*
 * Shared error the image interceptor reports for oversized or out-of-memory pictures.
 */
package com.fenlavel.media

object PictureTooBigException : RuntimeException("Picture too big")
