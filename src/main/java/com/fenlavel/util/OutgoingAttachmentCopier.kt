/*
 * Turns an attachment URI into one that can be kept for sending. Content, file and http(s) URIs
 * are written into the outgoing attachments directory under the given file name and returned as
 * file URIs, while localmxc and mxc URIs are returned unchanged. persistOutgoingFile picks the
 * path by scheme. Each private copier wraps its work in runCatching and runs the copy on
 * Dispatchers.IO. getOrThrow then rethrows any captured failure to the caller, and Koin supplies
 * the HTTP client and the application context.
 */
package com.fenlavel.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import files.FileUtils
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileNotFoundException

internal class OutgoingAttachmentCopier : KoinComponent {
    private val httpClient by inject<HttpClient>()
    private val appContext by inject<Context>()

    private suspend fun contentToFile(fileUri: Uri, filename: String): Result<File> {
        val newFile = File(AppUtils.getOutgoingAttachmentsDir(appContext), filename)

        return runCatching {
            withContext(Dispatchers.IO) {
                writeContentToFile(fileUri, newFile)
            }
        }
    }

    private suspend fun fileToFile(fileUri: Uri, filename: String): Result<File> {
        val newFile = File(AppUtils.getOutgoingAttachmentsDir(appContext), filename)

        return runCatching {
            val sourceFile = FileUtils.fileFromUri(fileUri)
            // Only parent paths are compared, so a source already inside the outgoing directory is
            // returned as it is, even when its name differs from filename.
            if (sourceFile.parent == newFile.parent) {
                // If the file is already in the outgoing attachments dir, we don't need to copy it
                sourceFile
            } else {
                withContext(Dispatchers.IO) {
                    copyFileContent(fileUri, newFile)
                }
                newFile
            }
        }
    }

    private suspend fun networkToFile(fileUri: Uri, filename: String): Result<File> {
        val newFile = File(AppUtils.getOutgoingAttachmentsDir(appContext), filename)

        return runCatching {
            withContext(Dispatchers.IO) {
                newFile.downloadToFile(httpClient, fileUri)
            }
        }
    }

    suspend fun persistOutgoingFile(fileUri: Uri, fileName: String): Uri {
        // A URI with no scheme, such as a bare path, has a null scheme, so it falls to the else
        // branch and throws IllegalArgumentException.
        return when (val copyScheme = fileUri.scheme) {
            ContentResolver.SCHEME_CONTENT -> contentToFile(fileUri, fileName).map(Uri::fromFile).getOrThrow()

            ContentResolver.SCHEME_FILE -> fileToFile(fileUri, fileName).map(Uri::fromFile).getOrThrow()

            "http", "https" -> networkToFile(fileUri, fileName).map(Uri::fromFile).getOrThrow()

            "localmxc" -> fileUri

            "mxc" -> fileUri

            else -> throw IllegalArgumentException("Can't copy a uri that scheme - $copyScheme")
        }
    }

    // Streams the provider's content into the file.
    private fun writeContentToFile(fileUri: Uri, file: File): File {
        // openInputStream may return null. That case becomes a FileNotFoundException, which
        // runCatching in contentToFile captures into the Result.
        val input = appContext.contentResolver.openInputStream(fileUri) ?: throw FileNotFoundException("No content at $fileUri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    // Copies the file the URI names.
    private fun copyFileContent(fileUri: Uri, file: File) {
        // With overwrite = true, an earlier file of the same name is replaced instead of copyTo
        // failing with FileAlreadyExistsException.
        FileUtils.fileFromUri(fileUri).copyTo(file, overwrite = true)
    }

    // Fetches the URL's body into this file.
    private suspend fun File.downloadToFile(client: HttpClient, fileUri: Uri): File {
        // The whole response body is held in memory before it is written, and writeBytes replaces
        // any content the file already had.
        writeBytes(client.get(fileUri.toString()).readRawBytes())
        return this
    }
}
