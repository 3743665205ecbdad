package androidx.compose.animation.core

import com.fenlavel.avatars.AvatarShape
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerEditText
import com.fenlavel.core.changes.LabelChangeSource
import com.fenlavel.core.changes.LocalLabelingChange
import shapes.BubbleShape

// App cases of the R8-merged holder n2_2 that nothing constructs (the tree builds n2_2 with 1, 4, 14
// and 21 only), kept out of the build (excluded.txt): 10 and 11 name `shapes.BubbleShape`,
// `AvatarShape.fromBubbleShape` and `LocalLabelingChange`, which no file holds; 20 clears the
// listeners of MessageComposerEditText, which is out of the build. n2_2.kt keeps the other cases.
class n2_2Unbuilt(@JvmField val c: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (c) {
            10 -> return AvatarShape.fromBubbleShape(input as BubbleShape)
            11 -> {
                val incoming = input as Set<LabelChangeSource>
                // An empty set gives false.
                return incoming.any { it is LocalLabelingChange }
            }
            20 -> {
                val messageComposerEditText = input as MessageComposerEditText
                // Removing both listeners drops the references this view held to them.
                messageComposerEditText.setOnClickListener(null)
                messageComposerEditText.setOnEditorActionListener(null)
                return Unit
            }
        }
        return Unit
    }
}
