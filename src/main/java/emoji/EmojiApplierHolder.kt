/*
 * Holds one shared EmojiSpanApplier, created when the object is first accessed.
 */
package emoji

object EmojiApplierHolder {
    val instance: EmojiSpanApplier = EmojiSpanApplier()
}
