package com.fenlavel.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.fenlavel.android.R
import java.io.File

/**
 * The app's folders, and the small hand-offs to other apps: links, other messengers, the
 * clipboard and shareable file uris.
 */
object AppUtils {
    /** The authority of the app's FileProvider, which exposes the folders below. */
    fun fileProviderAuthority(context: Context): String = context.packageName + ".multipicker.fileprovider"

    private fun dir(parent: File, name: String): File = File(parent, name).apply { mkdirs() }

    /** Downloaded attachments of incoming messages. */
    @JvmStatic
    fun getAttachmentCacheDir(context: Context): File = dir(context.cacheDir, "attachments")

    /** Copies of the files the user sends, kept until the messages are sent. */
    @JvmStatic
    fun getOutgoingAttachmentsDir(context: Context): File = dir(context.filesDir, "outgoing_attachments")

    fun outgoingAttachmentsDir(context: Context): File = getOutgoingAttachmentsDir(context)

    @JvmStatic
    fun getThumbnailDownloadDir(context: Context): File = dir(context.cacheDir, "thumbnails_downloaded")

    @JvmStatic
    fun getThumbnailGeneratedDir(context: Context): File = dir(context.cacheDir, "thumbnails_generated")

    @JvmStatic
    fun getAvatarCacheDir(context: Context): File = dir(context.cacheDir, "avatars")

    /** Avatars drawn for merged chats. */
    @JvmStatic
    fun getMergedAvatarsDir(context: Context): File = dir(context.filesDir, "merged_avatars")

    /** Scratch files of transcoding and sticker making. */
    @JvmStatic
    fun getTmpDir(context: Context): File = dir(context.cacheDir, "tmp")

    /** Where the camera writes the photos and videos taken for a message. */
    @JvmStatic
    fun captureTarget(context: Context): File = dir(context.cacheDir, "camera")

    /** The activity this context belongs to, unwrapping context wrappers; null if none. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /** Whether the app [packageName] is installed and not disabled. */
    @JvmStatic
    fun isPackageEnabled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** The package of the app of a chat network, or null for networks without one. */
    @JvmStatic
    fun packageForService(service: String): String? = service.packageForService()

    /** Starts [intent] in a new task; without it, or where nothing handles it, says [appName] can't open. */
    @JvmStatic
    fun launchApp(context: Context, intent: Intent?, appName: String) {
        try {
            if (intent == null) throw ActivityNotFoundException(appName)
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.toast_cannot_open_app, appName), Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String, appName: String) =
        launchApp(context, context.packageManager.getLaunchIntentForPackage(packageName), appName)

    /** Opens [url] in the browser; says so where there is none. */
    @JvmStatic
    fun openInBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.toast_no_browser_found, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) = openInBrowser(context, url)

    /**
     * A uri other apps may read for [uri]: content uris as they are, files (file: uris or paths)
     * through the app's FileProvider; null for other schemes and files it doesn't expose.
     */
    @JvmStatic
    fun toShareableUri(context: Context, uri: String): Uri? {
        val parsed = Uri.parse(uri)
        return when (parsed.scheme) {
            "content" -> parsed
            "file", null -> {
                val file = File(parsed.path ?: return null)
                try {
                    FileProvider.getUriForFile(context, fileProviderAuthority(context), file)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            else -> null
        }
    }
}
