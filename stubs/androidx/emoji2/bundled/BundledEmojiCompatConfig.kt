// Stand-in: androidx.emoji2:emoji2-bundled (its emoji font isn't served). The configuration has no
// bundled font to load, so its loader reports that and EmojiCompat leaves the system's emoji as they are.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(
    EmojiCompat.MetadataRepoLoader { callback ->
        callback.onFailed(IllegalStateException("no bundled emoji font for ${context.packageName}"))
    }
)
