// Stand-in: Element's opusencoder (io.element.android:opusencoder, an AAR over the native
// libopus/libopusenc that only Android devices load) in the minified form VoiceRecorderL calls:
// b(path) opens an Ogg Opus file at 48 kHz mono, d() sets the bitrate (24 kb/s), a(samples, n)
// encodes 16-bit PCM, c() ends the stream and closes the file. The Opus packets come from
// Concentus (served, pure Java); this file writes them into Ogg pages (OpusHead, OpusTags, one
// 20 ms packet a page, the last page marked end of stream).
package io.element.android.opusencoder

import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import java.io.FileOutputStream
import java.io.OutputStream

class OggOpusEncoderImpl {
    private var out: OutputStream? = null
    private var encoder: OpusEncoder? = null
    private val frame = ShortArray(FRAME)
    private var buffered = 0
    private var recorded = 0L
    private var decoded = 0L
    private var preSkip = 0
    private var pageNo = 0
    private val serial = 0x0b00e7

    @Synchronized
    fun b(path: String): Int {
        c()
        encoder = OpusEncoder(RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP)
        preSkip = encoder!!.lookahead
        out = FileOutputStream(path)
        buffered = 0
        recorded = 0
        decoded = 0
        pageNo = 0
        val head = java.nio.ByteBuffer.allocate(19).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("OpusHead".toByteArray()).put(1).put(1).putShort(preSkip.toShort()).putInt(RATE).putShort(0).put(0)
        page(head.array(), 0, 0x02)
        val vendor = "concentus".toByteArray()
        val tags = java.nio.ByteBuffer.allocate(16 + vendor.size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("OpusTags".toByteArray()).putInt(vendor.size).put(vendor).putInt(0)
        page(tags.array(), 0, 0)
        return 0
    }

    @Synchronized
    fun d() {
        encoder?.bitrate = 24000
    }

    @Synchronized
    fun a(samples: ShortArray, count: Int): Int {
        if (out == null) return -1
        var i = 0
        while (i < count) {
            val n = minOf(FRAME - buffered, count - i)
            System.arraycopy(samples, i, frame, buffered, n)
            buffered += n
            recorded += n
            i += n
            if (buffered == FRAME) packet(decoded + FRAME, 0)
        }
        return 0
    }

    @Synchronized
    fun c() {
        if (out == null) return
        // Zero-padded frames until the encoder's delay (pre-skip) is out; the last page ends the
        // stream at the last sample recorded, so a player drops the padding.
        val end = recorded + preSkip
        do {
            frame.fill(0, buffered, FRAME)
            val last = decoded + FRAME >= end
            packet(if (last) end else decoded + FRAME, if (last) 0x04 else 0)
        } while (!last)
        out?.close()
        out = null
        encoder = null
    }

    private fun packet(granule: Long, flags: Int) {
        val data = ByteArray(1275)
        val length = encoder!!.encode(frame, 0, FRAME, data, 0, data.size)
        decoded += FRAME
        buffered = 0
        page(data.copyOf(length), granule, flags)
    }

    private fun page(packet: ByteArray, granulePos: Long, flags: Int) {
        val lacing = ByteArray(packet.size / 255 + 1) { if (it < packet.size / 255) 255.toByte() else (packet.size % 255).toByte() }
        val header = java.nio.ByteBuffer.allocate(27 + lacing.size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("OggS".toByteArray()).put(0).put(flags.toByte()).putLong(granulePos).putInt(serial).putInt(pageNo++).putInt(0)
            .put(lacing.size.toByte()).put(lacing).array()
        var crc = 0
        for (b in header + packet) {
            crc = crc xor ((b.toInt() and 0xff) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04c11db7 else crc shl 1 }
        }
        java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(22, crc)
        out!!.write(header)
        out!!.write(packet)
    }

    private companion object {
        const val RATE = 48000
        const val FRAME = 960
    }
}
