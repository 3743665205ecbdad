// Stand-in: the analytics service the app reports to (its Rudderstack client, not served). A plain
// stand-in that lets the code run: it records nothing remotely; events and errors only reach the
// log, and it reports itself as not enabled.
package com.fenlavel.chat.booper.analytics

import android.content.Context
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.Resettable
import timber.log.Timber

object RudderstackAnalytics : Analytics, Resettable {
    private var whoAmI: (() -> Any?)? = null

    /** Called once from the Application; there is no client to start. */
    fun init(context: Context) {
        Timber.tag("Analytics").d("Analytics stand-in for ${context.packageName}: nothing is sent")
    }

    /** Where the current user's identity is read from when an event is built. */
    fun install(whoAmI: () -> Any?) {
        this.whoAmI = whoAmI
    }

    override fun track(name: String, vararg properties: Pair<String, Any?>) {
        Timber.tag("Analytics").v("track $name ${toQueryString(*properties)}")
    }

    override fun toQueryString(vararg properties: Pair<String, Any?>): String =
        properties.joinToString("&") { (key, value) -> "$key=$value" }

    override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) {
        track(name, *properties.filterNotNull().toTypedArray())
    }

    override fun flush() = Unit

    override fun recordError(error: Exception) {
        Timber.tag("Analytics").w(error, "recordError")
    }

    override fun isEnabled(): Boolean = false

    override fun reset() {
        whoAmI = null
    }
}
