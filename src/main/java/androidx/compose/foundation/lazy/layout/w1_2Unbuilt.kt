package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.lowered.*
import app.media.util.StringResources
import com.fenlavel.chat.booper.ui.navigation.settings.StickerScreen

// App case of the R8-merged holder w1_2 that nothing constructs, kept out of the build
// (excluded.txt): case 11 runs the sticker settings screen (StickerScreen), whose files wait for
// classes and members no file of the tree holds. w1_2.kt keeps the other cases.
class w1_2Unbuilt(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (c) {
            11 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // As in branch 10, the incoming flags are replaced by updateChangedFlags(1).
                runComposable(composer, StringResources.updateChangedFlags(1)) { StickerScreen() }
                return Unit
            }
        }
        throw IllegalArgumentException("w1_2Unbuilt: no case $c")
    }
}
