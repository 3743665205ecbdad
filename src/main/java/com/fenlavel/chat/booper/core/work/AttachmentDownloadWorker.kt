package com.fenlavel.chat.booper.core.work

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.json.Serializers
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.downloadFile
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.media.AttachmentRepository
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Downloads one attachment (its media key) into the app's attachments folder through the SDK,
 * which decrypts it where the attachment record carries its keys, and records the local file on
 * the attachment. WorkManager runs it with the launch's key, entity (the stored record as JSON)
 * and reason; the workerless manager runs [download] directly.
 */
class AttachmentDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    override suspend fun doWork(): Result {
        val key = inputData.getString("key") ?: return Result.failure()
        val reason = inputData.getString("reason")
            ?.let { name -> AttachmentDownloadLaunchReason.entries.firstOrNull { it.name == name } }
            ?: AttachmentDownloadLaunchReason.INCOMING_MESSAGE
        val workManager = WorkManagerImpl.getInstance(applicationContext)
        return when (download(workManager, key, inputData.getString("entity"), reason, this)) {
            WorkResult.Success -> Result.success()
            WorkResult.Retry -> Result.retry()
            WorkResult.Failure -> Result.failure()
        }
    }

    companion object {
        private const val TAG = "AttachmentDownloadWorker"

        suspend fun download(
            workManager: WorkManagerImpl,
            key: String,
            entity: String?,
            reason: AttachmentDownloadLaunchReason,
            koinComponent: KoinComponent,
        ): WorkResult {
            val context = koinComponent.get<Context>()
            val repository = koinComponent.get<AttachmentRepository>()
            val sdk = koinComponent.get<BeeperSdk>() as? FFIBeeperSdk ?: return WorkResult.Failure
            val attachment = entity
                ?.let { Serializers.primarySerializer.decodeFromString(AttachmentDownload.serializer(), it) }
                ?: repository.getAttachmentById(key)
            val existing = attachment?.localUri?.let { Uri.parse(it).path }?.let(::File)
            if (attachment?.downloaded == true && existing?.exists() == true) {
                Logger2.tag(TAG).d("$key is already downloaded ($reason)")
                return WorkResult.Success
            }
            val folder = File(context.filesDir, "attachments").apply { mkdirs() }
            val target = File(folder, key.substringAfter("://").replace('/', '_'))
            return try {
                downloadFile(sdk, key, encryptedFileJson(key, attachment), target.path) { done, total ->
                    Logger2.tag(TAG).v("$key: $done of $total bytes")
                }
                repository.setAttachmentPath(key, Uri.fromFile(target).toString())
                // What shows the attachment (its view model watches its key's Download changes) learns it is here.
                ChangeDelegateRegistry.notifyChange(Change2.Download.DownloadSuccess(key))
                Logger2.tag(TAG).i("Downloaded $key ($reason)")
                WorkResult.Success
            } catch (e: CancellationException) {
                target.delete()
                throw e
            } catch (t: Throwable) {
                Logger2.tag(TAG).e(t, "Failed to download $key ($reason)")
                target.delete()
                ChangeDelegateRegistry.notifyChange(Change2.Download.DownloadFailure(key))
                WorkResult.Retry
            }
        }

        /**
         * The attachment's keys as an encrypted file description (the SDK decrypts with them), or
         * an empty string for a plain file.
         */
        private fun encryptedFileJson(key: String, attachment: AttachmentDownload?): String {
            val cryptoKey = attachment?.cryptoKey ?: return ""
            val iv = attachment.cryptoInitVector ?: return ""
            return buildJsonObject {
                put("url", key)
                put("key", buildJsonObject {
                    put("kty", "oct")
                    put("alg", "A256CTR")
                    put("ext", true)
                    put("k", cryptoKey)
                    put("key_ops", buildJsonArray { add(JsonPrimitive("encrypt")); add(JsonPrimitive("decrypt")) })
                })
                put("iv", iv)
                attachment.sha256?.let { put("hashes", buildJsonObject { put("sha256", it) }) }
                put("v", "v2")
            }.toString()
        }
    }
}
