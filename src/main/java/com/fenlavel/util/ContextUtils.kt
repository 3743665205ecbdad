package com.fenlavel.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

// The helpers of AppUtils as extensions of the Context they need.

fun Context.getOutgoingAttachmentsDir(): File = AppUtils.getOutgoingAttachmentsDir(this)

val Context.tmpDir: File
    get() = AppUtils.getTmpDir(this)

val Context.tempDir: File
    get() = AppUtils.getTmpDir(this)

fun Context.findActivity(): Activity? = AppUtils.findActivity(this)

fun Context.toShareableUri(uri: String): Uri? = AppUtils.toShareableUri(this, uri)

fun Context.isPackageEnabled(packageName: String): Boolean = AppUtils.isPackageEnabled(this, packageName)

/** A new file in the camera folder, as a uri the camera app may write a video to. */
fun Context.getVideoCaptureUri(): Uri =
    FileProvider.getUriForFile(
        this,
        AppUtils.fileProviderAuthority(this),
        File(AppUtils.captureTarget(this), "video_${System.currentTimeMillis()}.mp4"),
    )

/** The package of the app of the chat network this names, or null for networks without one. */
fun String.packageForService(): String? =
    when (this) {
        "gmessages" -> "com.google.android.apps.messaging"
        "whatsapp" -> "com.whatsapp"
        "instagram" -> "com.instagram.android"
        "telegram" -> "org.telegram.messenger"
        "googlechat" -> "com.google.android.apps.dynamite"
        "facebook" -> "com.facebook.orca"
        "signal" -> "org.thoughtcrime.securesms"
        "linkedin" -> "com.linkedin.android"
        "twitter" -> "com.twitter.android"
        "discord" -> "com.discord"
        "slack" -> "com.Slack"
        "gvoice" -> "com.google.android.apps.googlevoice"
        else -> null
    }
