/*
 * Packs many small single-argument functions into one class whose constructor code decides which
 * body runs on every call. Instances hold no state beyond that code, so one instance can be called
 * any number of times and from any place. Case 18 builds new instances with code 17 to get its
 * slide offset function, and with the same code it also uses q2_2 for the exit slide.
 */
package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.ui.semantics.SemanticsProperties
import com.fenlavel.chat.booper.core.work.NetworkState2
import com.fenlavel.chat.booper.ui.navigation.containsSettingsDestination
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideDirection
import androidx.compose.animation.b
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.perf.AppUsageClass
import com.fenlavel.perf.database.AppForegroundKind
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.chat.search.SearchAction

/**
 * Single function object standing in for several independent lambdas; [c] selects
 * which body runs on [invoke].
 */
class t2_2(@JvmField val c: Int) : (Any?) -> Any? {

    /**
     * Every branch casts input unchecked, so a value of the wrong type throws
     * ClassCastException. Cases 0, 3, 6-10 and 25 up are library lambdas (t2_2Library.kt).
     */
    override fun invoke(input: Any?): Any? = when (c) {
        // Draws the node's own content and returns Unit, so the drawing passes through with
        // nothing added.
        1 -> {
            (input as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent()
            Unit
        }
        // These Unit cases never touch input, so null or any other value is accepted.
        2 -> Unit
        4 -> {
            // Marks the node as a dialog by setting the IsDialog property to Unit.
            val semantics = input as androidx.compose.ui.semantics.c0_2
            semantics[SemanticsProperties.IsDialog] = Unit
            Unit
        }
        5 -> Unit
        11 -> {
            // Gives back only the member's id and drops the rest of the entity.
            val hero = input as MemberEntity
            hero.id
        }
        12 -> {
            val usage = input as AppUsageClass
            // Is true only when foregroundKind is SERVICE, and false for every other kind.
            usage.foregroundKind == AppForegroundKind.SERVICE
        }
        13 -> {
            val state = input as NetworkState2
            // copy(true) sets the first constructor field to true and keeps the other fields.
            state.copy(true)
        }
        14 -> Unit
        15 -> Unit
        // Returns this same constant key whatever the input is.
        16 -> "contact_search"
        // Integer division truncates toward zero, so 400 gives 100, 10 gives 2 and -10 gives -2.
        17 -> (input as Int) / 4
        18 -> {
            // Returns a ContentTransform. Both branches use 250 for the slide spec and 300 for the
            // fade spec, and they differ only in the slideDirection argument: 2 when the target
            // scene contains a settings destination, 0 otherwise.
            val scope = input as androidx.compose.animation.f_2<*>
            @Suppress("UNCHECKED_CAST")
            if (containsSettingsDestination(scope.targetState as androidx.navigation3.scene.Scene<Any>)) {
                val slideSpec = i_2.d<androidx.compose.ui.unit.IntOffset>(250, 0, null, 4)
                val fadeSpec = i_2.d<Float>(300, 0, null, 4)
                // The enter slide's offset function is t2_2(17), which is a quarter of the value
                // passed in.
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(2), slideSpec, t2_2(17) as (Int) -> Int)
                    .b(EnterExitTransitionKt.f(fadeSpec, 2))
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(2), slideSpec, q2_2(16) as (Int) -> Int)
                    .b(EnterExitTransitionKt.g(fadeSpec, 2))
                androidx.compose.animation.ContentTransform(enter, exit)
            } else {
                val slideSpec = i_2.d<androidx.compose.ui.unit.IntOffset>(250, 0, null, 4)
                val fadeSpec = i_2.d<Float>(300, 0, null, 4)
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(0), slideSpec, t2_2(17) as (Int) -> Int)
                    .b(EnterExitTransitionKt.f(fadeSpec, 2))
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(0), slideSpec, q2_2(16) as (Int) -> Int)
                    .b(EnterExitTransitionKt.g(fadeSpec, 2))
                androidx.compose.animation.ContentTransform(enter, exit)
            }
        }
        19 -> {
            val action = input as SearchAction
            // Gives the runtime class of the action, not the action itself.
            action.javaClass
        }
        20 -> {
            val semantics = input as androidx.compose.ui.semantics.c0_2
            androidx.compose.ui.semantics.z_2.g(semantics, "Play voice note")
            Unit
        }
        21 -> Unit
        22 -> {
            val item = input as StickerPickerItem
            val ref = item.ref
            val packId: String
            val stickerId: String
            // The key is "packId:shortcode" for a full pack ref and "packRoomId:uri" for a legacy
            // ref.
            when (ref) {
                is ImagePackRef.FullImagePackRef -> {
                    packId = ref.packId
                    stickerId = ref.shortcode
                }
                is ImagePackRef.Legacy -> {
                    packId = ref.packRoomId
                    stickerId = ref.uri
                }
            }
            packId + ":" + stickerId
        }
        23 -> {
            val connection = input as androidx.sqlite.SQLiteConnection
            // Counts the messages stored with hasLinkPreview set to 1.
            val statement = connection.G2("SELECT COUNT(*) FROM Messages WHERE hasLinkPreview = 1")
            try {
                // The result is getLong(0) when D2 is true and 0 otherwise.
                if (statement.D2()) statement.getLong(0) else 0L
            } finally {
                // The finally block closes the statement even when the read throws.
                statement.close()
            }
        }
        // Returns false without touching input.
        24 -> false
        else -> throw IllegalArgumentException("t2_2: case $c is a library lambda (t2_2Library.kt)")
    }
}
