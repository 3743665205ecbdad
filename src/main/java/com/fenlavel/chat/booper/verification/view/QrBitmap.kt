package com.fenlavel.chat.booper.verification.view

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Encodes [data] (raw bytes, one ISO-8859-1 character each) as a [pxSize] square QR code into [bitmap]. */
suspend fun generateQrBitmap(data: ByteArray, pxSize: Int, bitmap: MutableState<ImageBitmap?>) {
  bitmap.value = withContext(Dispatchers.Default) {
    val text = String(data, Charsets.ISO_8859_1)
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "ISO-8859-1", EncodeHintType.MARGIN to 1)
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, pxSize, pxSize, hints)
    val pixels = IntArray(matrix.width * matrix.height) { i ->
      if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
    }
    Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888).asImageBitmap()
  }
}
