package androidx.compose.material3

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Link opener that the sign-in screens call as `LinkOpener.E(context, url)`: shows the page in the
 * browser (or whatever app handles the address), started as a new task so a non-activity context
 * works too.
 */
object LinkOpener {
    @JvmStatic
    fun E(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
