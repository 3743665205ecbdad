package androidx.compose.animation.core

// App cases of the R8-merged holder s2_2 kept out of the build (excluded.txt): case 9 (nothing
// constructs it) resets a core.work WorkState and case 10 (built only by the inbox list, which is
// out of the build) keys an inbox.model InboxContact; no file of the tree holds either class.
// s2_2.kt keeps the other cases and throws for these.
class s2_2Unbuilt(@JvmField val c: Int): Function1<Any?, Any?>  {
    override fun invoke(p1: Any?): Any? = when (c) {
        9 -> (p1 as com.fenlavel.chat.booper.core.work.WorkState).copy(false, false)
        10 -> "contact_search_${(p1 as com.fenlavel.inbox.model.InboxContact).id}"
        else -> throw IllegalArgumentException("s2_2Unbuilt: only cases 9 and 10")
    }
}
