// Part of the stand-in for the chat SDK's native library (it can't be had): the recovery key
// (Matrix's format: base58 of 0x8B 0x01, 32 key bytes and a parity byte, in groups of four), the
// short authentication string (seven emoji and three numbers) that two devices compare when one
// verifies the other, and the bytes of a verification QR code.
package sdk

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest

internal object LocalKeys {
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
    private val PREFIX = byteArrayOf(0x8B.toByte(), 0x01)

    fun encodeRecoveryKey(key: ByteArray): String {
        require(key.size == 32)
        val bytes = PREFIX + key
        val parity = bytes.fold(0) { acc, b -> acc xor (b.toInt() and 0xff) }.toByte()
        return base58(bytes + parity).chunked(4).joinToString(" ")
    }

    /** The 32 key bytes of a recovery key typed in any spacing, or null when it is not one. */
    fun decodeRecoveryKey(text: String): ByteArray? {
        val bytes = unbase58(text.filterNot { it.isWhitespace() }) ?: return null
        if (bytes.size != 35 || bytes[0] != PREFIX[0] || bytes[1] != PREFIX[1]) return null
        val parity = bytes.copyOf(34).fold(0) { acc, b -> acc xor (b.toInt() and 0xff) }.toByte()
        if (parity != bytes[34]) return null
        return bytes.copyOfRange(2, 34)
    }

    fun sha256Hex(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun base58(bytes: ByteArray): String {
        var n = BigInteger(1, bytes)
        val sb = StringBuilder()
        val radix = BigInteger.valueOf(58)
        while (n > BigInteger.ZERO) {
            val (q, r) = n.divideAndRemainder(radix)
            sb.append(ALPHABET[r.toInt()])
            n = q
        }
        bytes.takeWhile { it.toInt() == 0 }.forEach { _ -> sb.append(ALPHABET[0]) }
        return sb.reverse().toString()
    }

    private fun unbase58(s: String): ByteArray? {
        if (s.isEmpty()) return null
        var n = BigInteger.ZERO
        val radix = BigInteger.valueOf(58)
        for (c in s) {
            val d = ALPHABET.indexOf(c)
            if (d < 0) return null
            n = n.multiply(radix).add(BigInteger.valueOf(d.toLong()))
        }
        val raw = n.toByteArray().let { if (it.size > 1 && it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
        val zeros = s.takeWhile { it == ALPHABET[0] }.length
        return ByteArray(zeros) + raw
    }

    /** The Matrix SAS emoji table, in its order. */
    val SAS_EMOJI = listOf(
        "🐶", "🐱", "🦁", "🐎", "🦄", "🐷", "🐘", "🐰", "🐼", "🐓", "🐧", "🐢", "🐟", "🐙", "🦋", "🌷",
        "🌳", "🌵", "🍄", "🌏", "🌙", "☁️", "🔥", "🍌", "🍎", "🍓", "🌽", "🍕", "🎂", "❤️", "😀", "🤖",
        "🎩", "👓", "🔧", "🎅", "👍", "☂️", "⌛", "⏰", "🎁", "💡", "📕", "✏️", "📎", "✂️", "🔒", "🔑",
        "🔨", "☎️", "🏁", "🚂", "🚲", "✈️", "🚀", "🏆", "⚽", "🎸", "🎺", "🔔", "⚓", "🎧", "📁", "📌",
    )

    /** Seven emoji and three numbers from the verification's shared secret; both sides get the same. */
    fun sas(secret: ByteArray): Pair<List<String>, List<Int>> {
        val h = MessageDigest.getInstance("SHA-256").digest(secret)
        val bits = ByteBuffer.wrap(byteArrayOf(0, 0) + h.copyOf(6)).long
        val emoji = (0 until 7).map { i -> SAS_EMOJI[((bits shr (42 - 6 * (i + 1))) and 63).toInt()] }
        val b = h.copyOfRange(6, 11).map { it.toInt() and 0xff }
        val decimals = listOf(
            ((b[0] shl 5) or (b[1] shr 3)) + 1000,
            (((b[1] and 0x7) shl 10) or (b[2] shl 2) or (b[3] shr 6)) + 1000,
            (((b[3] and 0x3f) shl 7) or (b[4] shr 1)) + 1000,
        )
        return emoji to decimals
    }

    /** QR code bytes of a verification: "MATRIX", version 2, mode, the transaction and its secret. */
    fun qrData(mode: Int, txnId: String, secret: ByteArray): ByteArray {
        val txn = txnId.toByteArray()
        return "MATRIX".toByteArray() + byteArrayOf(0x02, mode.toByte(), (txn.size shr 8).toByte(), txn.size.toByte()) + txn + secret
    }

    /** The transaction id and secret in QR code bytes, or null when they are not a verification code. */
    fun parseQrData(data: ByteArray): Pair<String, ByteArray>? {
        if (data.size < 10 || String(data, 0, 6) != "MATRIX" || data[6].toInt() != 0x02) return null
        val len = ((data[8].toInt() and 0xff) shl 8) or (data[9].toInt() and 0xff)
        if (data.size < 10 + len) return null
        return String(data, 10, len) to data.copyOfRange(10 + len, data.size)
    }
}

/** A verification between two devices of one user, as the server relays it. */
internal class LocalVerification(
    val txnId: String,
    val userId: String,
    val fromDevice: String,
    val secret: ByteArray,
) {
    var toDevice: String? = null
    var state: String = "requested"
    val confirmed = mutableSetOf<String>()
    var qrScannedBy: String? = null
}
