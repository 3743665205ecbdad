/*
 * Computes hex SHA-1 fingerprints of an installed package's signing certificates. It uses signing
 * info on Android P and later and the deprecated signatures field before that, and any exception,
 * such as an unknown package, gives an empty list.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object SignatureHashes {
    /** Returns the lowercase hex SHA-1 digests of the signing certificates of [packageName], or an empty list on failure. */
    fun getSignatureHashes(context: Context, packageName: String): List<String> {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = context.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo ?: return emptyList()
                // With one signer the certificate history is hashed, so a rotated key yields
                // several hashes; with multiple signers only the current certificates are hashed.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.map { sig ->
                        toHex(MessageDigest.getInstance("SHA-1").apply { update(sig.toByteArray()) }.digest())
                    }
                } else {
                    signingInfo.signingCertificateHistory.map { sig ->
                        toHex(MessageDigest.getInstance("SHA-1").apply { update(sig.toByteArray()) }.digest())
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                val packageInfo = context.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                // "SHA" is the standard alias of SHA-1, so both branches give 20-byte digests and
                // 40-character strings.
                packageInfo.signatures?.map { sig ->
                    toHex(MessageDigest.getInstance("SHA").apply { update(sig.toByteArray()) }.digest())
                } ?: emptyList()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun toHex(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)
        val hexChars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        // Masking with 0xFF maps a negative byte into 0..255, which keeps both nibble indexes in
        // 0..15: byte -1 becomes ff and byte 10 becomes 0a.
        bytes.forEachIndexed { i, byte ->
            val v = byte.toInt() and 0xFF
            chars[i * 2] = hexChars[v ushr 4]
            chars[i * 2 + 1] = hexChars[v and 0x0F]
        }
        return String(chars)
    }
}
