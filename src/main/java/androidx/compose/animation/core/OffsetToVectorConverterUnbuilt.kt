package androidx.compose.animation.core


import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideDirection
import androidx.compose.animation.b
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.ui.semantics.SemanticsProperties
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.core.changes.Change
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.google.android.gms.internal.mlkit_vision_label.db_2
import math.MathUtils
import results.ResultEvent
import search.SearchResult
import signals.Signal
import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.unit.Density

// Several single-argument lambdas share this class; c selects which body runs.
// App cases of the R8-merged holder q2_2 (OffsetToVectorConverter.kt) that nothing constructs (the
// app builds its cases 16 and 19), kept out of the build (excluded.txt): they name classes and members
// no file of the tree holds (AvatarShape.create, an Entity type, search.SearchResult,
// results.ResultEvent, signals.Signal). OffsetToVectorConverter.kt keeps the other cases.
class q2_2Unbuilt(@JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (c) {
            13 -> AvatarShape.create(o as Density)
            14 -> {
                val incoming = o as Set<*>
                var matches = false
                // This stops at the first chat that was added, updated or removed. An empty set
                // gives false. Any element that is not a Change fails the cast.
                for (change in incoming as Iterable<*>) {
                    if (change is Change.Entity.Chat.Updated
                        || change is Change.Entity.Chat.Removed
                        || change is Change.Entity.Chat.Added
                    ) {
                        matches = true
                        break
                    }
                }
                matches
            }
            15 -> {
                val searchResult = o as SearchResult
                unnamed.Strings.concat("message_search_", searchResult.id)
            }
            18 -> {
                o as ResultEvent
                Unit
            }
            25 -> {
                o as Signal
                Unit
            }
        }
    }
}
