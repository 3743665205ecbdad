package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.p2_2
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

// The inbox sheet's branch of the R8-merged holder DispatchLambda (kind 4: a preview's pending
// sheet action, built by the lambda group androidx.compose.runtime.p2_2 that no file of the tree
// holds), kept out of the build (excluded.txt): nothing constructs DispatchLambda with kind 4 (the
// tree's inbox sheet, InboxVisibilityContent, builds its actions through other groups);
// DispatchLambda.kt keeps the other kinds.
public class DispatchLambdaInboxSheet(val first: Any?, val kind: Int, val second: Any?) : Function1<Any?, Any?> {

    override operator fun invoke(o: Any?): Any? {
        when (kind) {
            4 -> {
                val d1 = first as MutableState<Any?>
                val f1 = second as InboxViewModel
                val b = o as app.inbox.InboxPreview
                // Each call replaces the state value with a new p2_2 built from the view model and
                // this preview.
                d1.value = p2_2(f1, 2, b)
                return Unit
            }
        }
        return Unit
    }
}
