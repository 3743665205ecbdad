/*
 * An EmojiProvider that also exposes a Drawable beside its ranges.
 */
package emoji

import android.graphics.drawable.Drawable

interface DrawableSource : EmojiProvider {
    val drawable: Drawable
}
