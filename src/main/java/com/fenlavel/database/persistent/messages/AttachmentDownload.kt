/*
 * Holds the persisted state of one attachment download: its remote and local locations, the
 * decryption material, progress and error bookkeeping. It is marked for kotlinx serialization, so
 * every constructor default also fills fields that are missing from stored data. The encryption
 * fields feed toEncryptedFileJson, which nests them into a JSON object. toString prints most
 * fields on one line, but first runs the IV, key and hash through r_2.w.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.r_2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class AttachmentDownload(
    val uri: String,
    val localUri: String? = null,
    val thumbnailUri: String? = null,
    val localGeneratedThumbnailUri: String? = null,
    val cryptoInitVector: String? = null,
    val cryptoKey: String? = null,
    val sha256: String? = null,
    val progress: Double = 0.0,
    val downloaded: Boolean = false,
    val wasPreviouslyDownloaded: Boolean = downloaded,
    val error: Boolean = false,
    val errorReason: String? = null,
    val errorCount: Int = 0,
    val errorCanRetry: Boolean? = null,
    val mimeType: String = "application/octet-stream",
    val size: Long? = null,
    val type: AttachmentType = AttachmentType.MEDIA,
    val relatedAttachmentMessageIds: List<String>? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val lastModifiedAt: Long = System.currentTimeMillis(),
) {
    fun isThumbnail() = type == AttachmentType.THUMBNAIL

    fun toEncryptedFileJson(): JsonObject {
        // buildMap keeps insertion order, so the output lists url, v, key, iv and hashes in that
        // order.
        return JsonObject(buildMap<String, JsonElement> {
            put("url", JsonPrimitive(uri))
            put("v", JsonPrimitive("v2"))
            run {

                val jsonObject2 = (
                        JsonObject(buildMap<String, JsonElement> {
                            // The nested key follows the JSON Web Key layout: a symmetric ("oct")
                            // AES-256 CTR key allowed for both encrypt and decrypt.
                            put("alg", JsonPrimitive("A256CTR"))
                            put("ext", JsonPrimitive(true))
                            // JsonPrimitive turns a null String into JsonNull, so a missing key,
                            // IV or hash still appears, as a JSON null entry.
                            put("k", JsonPrimitive(cryptoKey))
                            put(
                                "key_ops",
                                JsonArray(
                                    listOf(
                                        JsonPrimitive("encrypt"),
                                        JsonPrimitive("decrypt")
                                    )
                                )
                            )
                            put("kty", JsonPrimitive("oct"))
                        }))
                put("key", jsonObject2)
            }
            put("iv", JsonPrimitive(cryptoInitVector))
            run {

                val jsonObject2 = (
                        JsonObject(buildMap<String, JsonElement> {
                            put("sha256", JsonPrimitive(sha256))
                        }))
                put("hashes", jsonObject2)
            }
        })
    }

    override fun toString(): String {
        val formattedIV = r_2.w(cryptoInitVector)
        val formattedKey = r_2.w(cryptoKey)
        val formattedSHA256 = r_2.w(sha256)
        // joinToString separates IDs with ", ", and a null list interpolates as "null", so the
        // output reads "messages: [null]".
        val relatedIdsString = relatedAttachmentMessageIds?.joinToString()
        return "AttachmentDownload{" +
                "uri: $uri " +
                "localUri: $localUri " +
                "thumbnailUri: $thumbnailUri " +
                "cryptoInitVector: $formattedIV " +
                "cryptoKey: $formattedKey " +
                "sha256: $formattedSHA256 " +
                "progress: $progress " +
                "downloaded: $downloaded " +
                "error: $error " +
                "errorReason: $errorReason " +
                "errorCount: $errorCount " +
                "mimeType: $mimeType " +
                "size: $size " +
                "type: $type " +
                "messages: [${relatedIdsString}] " +
                "createdAt: $createdAt " +
                "lastModifiedAt: $lastModifiedAt" +
                "}"
    }
}
