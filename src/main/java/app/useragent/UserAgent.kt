/*
 * Builds one user agent string at construction, shaped name/version (manufacturer model; Android
 * release; build display id), from the app's label or package name and its versionName.
 */
package app.useragent

import android.content.Context
import android.os.Build

private const val VERSION_NAME = "0.0.0"

class UserAgent(context: Context) {
    val userAgent: String

    init {
        val appContext = context.applicationContext

        val realName = appContext.packageName
        val pm = context.packageManager
        val name = buildString {
            // A failed lookup gives null, which fails the ASCII test and selects the package name;
            // an empty label passes the test and yields an empty name.
            val applicationLabel = runCatching {
                val info = pm.getApplicationInfo(realName, 0)
                pm.getApplicationLabel(info).toString()
            }.getOrNull()
            // Only a plain ASCII label is used; otherwise the package name stands in
            val name = if (applicationLabel?.matches("""\A\p{ASCII}*\z""".toRegex()) == true) {
                applicationLabel
            } else {
                realName
            }
            append(name)
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val buildId = Build.DISPLAY
        // If the package lookup fails or versionName is null, the version falls back to 0.0.0.
        val version = runCatching {
            pm.getPackageInfo(appContext.packageName, 0)
        }.getOrNull()?.versionName ?: VERSION_NAME
        userAgent = "$name/$version ($manufacturer $model; Android $release; $buildId)"
    }
}
