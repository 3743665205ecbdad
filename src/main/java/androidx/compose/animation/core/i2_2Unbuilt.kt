package androidx.compose.animation.core

import com.fenlavel.media.sticker.StickerPickerItem

// Cases of the R8-merged holder i2_2 that nothing constructs (the tree builds i2_2 with 0, 3 and 10
// only), kept out of the build (excluded.txt): 11 is a copy of ui's autofill content-type semantics
// (minified ui members `semantics.z_2.h` and `autofill.o_2.a_2.d`, which no file or served library
// holds under those names); 23 reads `StickerPickerItem.key`, which the tree's StickerPickerItem
// lacks. i2_2.kt keeps the other cases.
class i2_2Unbuilt(@JvmField val c: Int) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        return when (c) {
            11 -> {
                val receiver = o1 as androidx.compose.ui.semantics.c0_2
                androidx.compose.ui.semantics.z_2.h(receiver, androidx.compose.ui.autofill.o_2.a_2.d)
                Unit
            }
            23 -> (o1 as StickerPickerItem).key
            else -> Unit
        }
    }
}
