package com.fenlavel.util

import android.content.Context
import java.io.File

// The app's folders (see AppUtils) as plain functions.

fun getAttachmentCacheDir(context: Context): File = AppUtils.getAttachmentCacheDir(context)

fun getOutgoingAttachmentsDir(context: Context): File = AppUtils.getOutgoingAttachmentsDir(context)

fun getThumbnailDownloadDir(context: Context): File = AppUtils.getThumbnailDownloadDir(context)

fun getThumbnailGeneratedDir(context: Context): File = AppUtils.getThumbnailGeneratedDir(context)

fun getAvatarCacheDir(context: Context): File = AppUtils.getAvatarCacheDir(context)

fun getTmpDir(context: Context): File = AppUtils.getTmpDir(context)

/** The folder for short-lived files, such as contact cards on their way into a message. */
fun cacheDirectory(context: Context): File = context.cacheDir

/** Whether the app [packageName] is installed, enabled or not. */
fun isAppInstalled(context: Context, packageName: String): Boolean =
    try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

fun openUrl(context: Context, url: String) = AppUtils.openInBrowser(context, url)
