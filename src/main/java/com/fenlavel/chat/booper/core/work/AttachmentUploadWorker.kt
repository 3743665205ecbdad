/*
 * Runs a WorkManager job that uploads a local file under a key, once the job has both input
 * strings and an existing attachment record for that key. It streams the file to the uploader
 * along with its length. On each progress callback it rereads the record and stores a copy
 * carrying the new progress value. The job reports success once the upload call returns.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenlavel.media.AttachmentRepository
import io.ktor.util.cio.readChannel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import upload.AttachmentUploader
import java.io.File

class AttachmentUploadWorker(
	context: Context,
	private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
	private val uploader: AttachmentUploader by inject()
	private val mediaRepository: AttachmentRepository by inject()
	private val logTag = "AttachmentUploadWorker"

	override suspend fun doWork(): Result {
		val key = workerParams.inputData.getString("key")
		val path = workerParams.inputData.getString("path")
		Timber.tag(logTag).i("Starting attachment upload for $key $path")
		// A missing key or path returns failure(), so WorkManager does not retry the job.
		if (key == null || path == null) {
			Timber.tag(logTag).i("Invalid input parameters for attachment upload, cannot proceed!")
			return Result.failure()
		}

		// The record must already exist because the progress callback only updates an existing
		// record. Without one, every progress write would silently do nothing.
		if (mediaRepository.getAttachment(key) == null) {
			Timber.tag(logTag)
				.i("Somehow you're running an upload job without an AttachmentDownload record, this won't work - aborting")
			return Result.failure()
		}

		val file = File(path)
		val content = file.readChannel()
		// Progress updates are written back to the stored download record
		uploader.upload(key, file.length(), content) { progress ->
			mediaRepository.getAttachment(key)?.let { record ->
				mediaRepository.insertAttachment(record.copy(progress = progress))
			}
		}
		Timber.tag(logTag).i("Attachment upload complete for $key $path")
		return Result.success()
	}
}
