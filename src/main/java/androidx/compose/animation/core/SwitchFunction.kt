/*
 * Dispatches one untyped function call on the integer kind fixed at construction: each branch
 * casts its argument to the type it expects, then converts it, reads a field from it, runs a side
 * effect, queries a SQLite connection or picks a color-scheme tone. The caller must pass a value
 * of the type its branch expects, or the cast throws ClassCastException. Branches 16 and 17 step a
 * prepared statement to the end and close it in a finally block, so the statement is released even
 * if a read throws. Branches 25 onward read a dynamic scheme's dark flag and variant.
 */
package androidx.compose.animation.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.LayoutHolder
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.CallbackRegistry
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLink
import androidx.compose.ui.text.TextLinkStyle
import androidx.compose.ui.text.TextSavers
import androidx.compose.ui.text.TextSpanRange
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.connect.ui.sheet.previewTextChangeNoOp
import com.fenlavel.chat.booper.inbox.viewmodel.SortableContactResult
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.core.changes.ChatChange
import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.matrix.members.SenderIdentifier
import com.fenlavel.messages.MessageRepositoryHelpers
import com.fenlavel.perf.AppUsageClass
import com.fenlavel.stickers.ImagePackImportPack
import com.fenlavel.util.formatPreview
import com.github.skydoves.colorpicker.compose.ColorPickerController
import androidx.room.util.lowered.CursorUtil
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ContrastCurve
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import dislike.DislikeAnalyzer
import geometry.MediaSize
import app.color.Hct
import app.color.HctSolverKt
import motion.ReceiptWithSender
import navigation.KeyCodeConverter
import androidx.sqlite.SQLiteConnection
import v2.IntHolder

/**
 * kind selects one branch of invoke and cannot change after construction; any kind not matched by
 * 0..28, negatives included, falls into the final else branch.
 */
class SwitchFunction(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    // Selects the tertiary container tone branch; the spec itself is not kept.
    constructor(spec: ColorSpec2021) : this(29)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Example: a packedValue of 0x3F800000_40000000 gives v1 = 1.0f and v2 = 2.0f.
            0 -> {
                val size = value as MediaSize
                // The two floats are packed into the high and low 32 bits.
                AnimationVector2D(
                    Float.fromBits((size.packedValue shr 32).toInt()),
                    Float.fromBits((size.packedValue and 0xffffffffL).toInt()),
                )
            }

            1 -> (value as LayoutHolder).current

            // The first two entries go to LazyGridState in order and any further entries are
            // ignored; a list shorter than two throws IndexOutOfBoundsException.
            2 -> {
                val list = value as List<Int>
                LazyGridState(
                    list[0],
                    list[1],
                )
            }

            3 -> {
                val sheetValue = value as SheetValue
                true
            }

            // Over 6000 ms the value steps by 90 four times, each step taking 300 ms and then
            // holding for 1200 ms: 90 at 300, 180 at 1800, 270 at 3300 and 360 at 4800, held until
            // 6000; the easing is attached only at the 300 ms keyframe.
            4 -> {
                (value as KeyframesSpec.KeyframesSpecConfig<Float>).run {
                    durationMillis = 6_000
                    90f at 300 using ReceiptWithSender.easing
                    90f at 1_500
                    180f at 1_800
                    180f at 3_000
                    270f at 3_300
                    270f at 4_500
                    360f at 4_800
                    360f at 6_000
                }
                Unit
            }

            5 -> {
                val dismissValue = value as SwipeToDismissBoxValue
                Unit
            }

            // A null callback is skipped by the safe call, and the branch still returns Unit.
            6 -> {
                (value as CallbackRegistry.Entry).callback?.invoke()
                Unit
            }

            // Formats a half-open range, e.g. start 2 and end 5 give "[2, 5)".
            7 ->
                (value as TextSpanRange).run {
                    "[$start, $end)"
                }

            // Rebuilds a link target from a saved two-entry list: index 0 holds the link string
            // and index 1 the saved styles, which go through the link-styles saver unless they are
            // false or null; the third argument is passed as null.
            8 -> {
                val stateAndOwnMember = value as List<Any?>
                val linkValue = stateAndOwnMember[0] as String?
                val styles = stateAndOwnMember[1]
                TextLink.Target(
                    linkValue!!,
                    // A stored false marks absent styles.
                    if (styles == false || styles == null) {
                        null
                    } else {
                        (TextSavers.linkStylesSaver.restore as (Any?) -> Any?).invoke(styles) as TextLinkStyle
                    },
                    null,
                )
            }

            9 -> IntHolder(value as Int)

            10 -> previewTextChangeNoOp(value as String)

            11 -> (value as SortableContactResult).contact.id

            12 -> KeyCodeConverter.transitionSpec(2).invoke(value as AnimatedContentTransitionScope<*>)

            13 -> (value as BridgeAccountStateEntity).bridgeAccountKey

            14 -> {
                val wrapper = value as SpannedWrapper
                Unit
            }

            // True when the change set contains ChatChange; an empty set gives false.
            15 -> (value as Set<Change2>).any { it == ChatChange }

            // Reads each sender identifier whose value starts with tel: or mailto: into a list,
            // one SenderIdentifier per row in the order the statement returns them.
            16 -> {
                (value as SQLiteConnection)
                    .prepare(
                        "SELECT * FROM SenderIdentifier WHERE identifier LIKE 'tel:%' OR identifier LIKE 'mailto:%'",
                    ).let { st ->
                        val list = mutableListOf<SenderIdentifier>()
                        try {
                            // Column indices are resolved by name before stepping, so a result
                            // missing any of the three columns throws before any row is read.
                            val _columnIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(st, "roomId")
                            val _columnIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(st, "senderId")
                            val _columnIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(st, "identifier")
                            while (st.step()) {
                                val _item: SenderIdentifier =
                                    SenderIdentifier(
                                        roomId = st.getText(_columnIndexOfRoomId),
                                        senderId = st.getText(_columnIndexOfSenderId),
                                        identifier = st.getText(_columnIndexOfIdentifier),
                                    )
                                list.add(_item)
                            }
                        } finally {
                            st.close()
                        }
                        list
                    }
            }

            // The inner query sorts rooms by their Breadcrumb open_last value, highest first; a
            // room with no Breadcrumb row gets 0 through COALESCE and so sorts after any room with
            // a positive open_last.
            17 -> {
                (value as SQLiteConnection)
                    .prepare(
                        "\n        SELECT roomId FROM (\n           SELECT Rooms.roomId, COALESCE(Breadcrumb.open_last, 0) last_open FROM Rooms\n            LEFT JOIN Breadcrumb ON Rooms.roomId = Breadcrumb.id\n            ORDER BY last_open DESC\n        )\n    ",
                    ).let { st ->
                        val i = 0
                        val list = mutableListOf<String>()
                        try {
                            while (st.step()) {
                                // Only column 0 is read, and it is the single roomId column of the
                                // outer select.
                                val _item: String = st.getText(i)
                                list.add(_item)
                            }
                        } finally {
                            st.close()
                        }
                        list
                    }
            }

            18 -> formatPreview(value as ChatPreviewEntity)

            19 -> {
                // The scope is not consulted; every call returns a plain fade in paired with a
                // fade out.
                val scope = value as AnimatedContentTransitionScope<*>
                fadeIn() togetherWith fadeOut()
            }

            20 ->
                (value as ImagePackEntity).run {
                    Pair(roomId, stateKey)
                }

            21 -> MessageRepositoryHelpers.mapMessages(value as List<*>)

            22 -> (value as AppUsageClass).details != null

            // Example: a pack id of 7 yields "imported:7".
            23 -> "imported:${(value as ImagePackImportPack).id}"

            24 -> {
                val controller = value as ColorPickerController
                // Two colors, black followed by the picker's pure selected color as read at call
                // time.
                listOf(Color.Black, controller.pureSelectedColor.value)
            }

            25 -> {
                val scheme = value as DynamicScheme
                ContrastCurve(1.0, 1.0, 3.0, 4.5)
            }

            // Dark schemes yield 90.0 and light ones 10.0.
            26 -> if ((value as DynamicScheme).isDark) 90.0 else 10.0

            // Monochrome schemes get 100.0 when dark and 0.0 when light; other variants get 80.0
            // when dark and 40.0 when light.
            27 -> {
                val scheme = value as DynamicScheme
                val isDark = scheme.isDark
                if (scheme.variant == Variant.MONOCHROME) {
                    if (isDark) 100.0 else 0.0
                } else if (isDark) {
                    80.0
                } else {
                    40.0
                }
            }

            // Same shape as branch 27, with 90.0/10.0 for monochrome and 90.0/30.0 otherwise, so a
            // dark scheme yields 90.0 in both cases.
            28 -> {
                val scheme = value as DynamicScheme
                val isDark = scheme.isDark
                if (scheme.variant == Variant.MONOCHROME) {
                    if (isDark) 90.0 else 10.0
                } else if (isDark) {
                    90.0
                } else {
                    30.0
                }
            }

            else -> {
                // Monochrome gives 60.0 when dark and 49.0 when light, and non-fidelity schemes
                // give 30.0 when dark and 90.0 when light; fidelity schemes solve a color from the
                // tertiary palette's hue and chroma at the source color's tone, pass it through
                // DislikeAnalyzer.fixIfDisliked and return the tone of the result.
                val scheme = value as DynamicScheme
                val isDark = scheme.isDark
                if (scheme.variant == Variant.MONOCHROME) {
                    if (isDark) 60.0 else 49.0
                } else if (!ColorSpec2021.isFidelity(scheme)) {
                    if (isDark) 30.0 else 90.0
                } else {
                    val palette = scheme.tertiaryPalette
                    val tone = scheme.sourceColorHct.tone
                    DislikeAnalyzer.fixIfDisliked(
                        Hct(HctSolverKt.solveToInt(palette.hue, palette.chroma, tone)),
                    ).tone
                }
            }
        }
}
