/*
 * Moves avatar files recorded in the attachment table into the app's avatar cache folder and
 * writes the new file URIs back. The worker reads the latest avatar rows from the DAO, renames
 * each file that lives elsewhere, collects updated copies, saves them in one insert, and asks
 * WorkManager for a retry when any rename failed. Files already in the folder and missing files
 * are skipped, so a rerun only touches what is left.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.util.AppUtils
import files.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import java.io.File
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.withContext

/**
 * Worker that moves avatar files into a dedicated folder for avatar cache
 */
class AvatarFolderMigrationWorker(
	context: Context,
	params: WorkerParameters,
) : CoroutineWorker(
	context,
	params,
), KoinComponent {

	/**
	 * Resolved from Koin on first use rather than at construction; the synchronized lazy gives
	 * concurrent first callers one instance.
	 */
	private val messagesDao: AttachmentDownloadDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		get()
	}

	private val avatarFolder = AppUtils.getAvatarCacheDir(context)

	/**
	 * runAttemptCount is 0 on the first run, so runs with counts 0, 1 and 2 attempt the migration
	 * and a fourth run (count 3) fails at once without touching files.
	 */
	override suspend fun doWork(): Result =
		withContext(CoroutineScopes.dispatcher) {
			// Stop trying after 2 retries
			if (runAttemptCount > 2) {
				Timber.tag("AvatarFolderMigrationWorker")
					.e("Failed to migrate some or all avatars after 2 attempts")
				return@withContext Result.failure()
			}

			val avatars = messagesDao.getLatestMessages(AttachmentType.AVATAR.id)
			Timber.tag("AvatarFolderMigrationWorker")
				.i("Found ${avatars.size} avatars. Looking for avatars to migrate...")

			// Set by a failed rename without stopping the loop, so the remaining avatars are still
			// processed in this run.
			var retry = false
			val migratedAvatarAttachments = avatars.mapNotNull { avatar ->
				// Skip avatars without a localUri
				val localUri = avatar.localUri ?: return@mapNotNull null
				// Skip if localUri is not a file uri
				if (!localUri.startsWith("file://")) {
					Timber.tag("AvatarFolderMigrationWorker")
						.i("Skipping avatar with non-file localUri: $localUri")
					return@mapNotNull null
				}
				val localFile = FileUtils.fileFromUri(localUri.toUri())
				// Skip already migrated avatars or avatars that don't exist on disk
				val localFileParent = localFile.parentFile
				// Parent paths are compared as File objects, so a file whose directory equals
				// avatarFolder is left alone on reruns.
				if (localFileParent == avatarFolder || !localFile.exists()) {
					return@mapNotNull null
				}
				// The file keeps its name and only its directory changes.
				val destinationFile = File(avatarFolder, localFile.name)
				// Move the file to the avatar folder
				val moved = localFile.renameTo(destinationFile)
				if (!moved) {
					Timber.tag("AvatarFolderMigrationWorker").e(
						"Failed to move avatar file from ${localFile.absolutePath} to ${destinationFile.absolutePath}",
					)
					retry = true
					return@mapNotNull null
				}
				avatar.copy(localUri = destinationFile.toUri().toString())
			}

			// Insert the migrated avatar attachments back into the database if not empty
			if (migratedAvatarAttachments.isEmpty()) {
				Timber.tag("AvatarFolderMigrationWorker").i("No avatars to migrate")
			} else {
				Timber.tag("AvatarFolderMigrationWorker")
					.i("Migrating ${migratedAvatarAttachments.size} avatars...")
				// Moved rows are saved before the retry decision, so files moved in this run are
				// recorded even when others failed.
				messagesDao.insertMessages(migratedAvatarAttachments)
			}

			if (retry) {
				Timber.tag("AvatarFolderMigrationWorker")
					.e("Failed to migrate some avatars, retrying...")
				return@withContext Result.retry()
			}

			Timber.tag("AvatarFolderMigrationWorker").i("Successfully migrated all avatars")
			Result.success()
		}

	/**
	 * Builds a low-priority service notification on the silent channel for when WorkManager runs
	 * this worker in the foreground.
	 */
	override suspend fun getForegroundInfo(): ForegroundInfo {
		val notification =
			NotificationCompat.Builder(
				applicationContext,
				"SILENT_NOTIFICATION_CHANNEL_ID",
			)
				.setContentTitle("Syncing media")
				.setSmallIcon(R.drawable.ic_bolt)
				.setCategory(NotificationCompat.CATEGORY_SERVICE)
				.setPriority(NotificationCompat.PRIORITY_LOW)
				.build()
		// Random negative notification id
		val id = -abs(Random.nextInt())
		return ForegroundInfo(
			id,
			notification,
		)
	}
}
