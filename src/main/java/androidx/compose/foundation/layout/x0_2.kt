/*
 * Bundles several unrelated two-argument callbacks into one Function2. The constructor value c
 * selects the branch of invoke, and d carries the one captured object that branch casts and uses.
 * Several branches are composable bodies that take a Composer and change flags as p1 and p2, and
 * they render a feature list, a preference summary, a navigation entry, a lightbox caption or a
 * floating button. Two branches instead forward a pair of Int arguments, either to a view model or
 * through another x0_2. Node-emitting branches pair every node start with composer.v() and every P
 * group with J.
 */
package androidx.compose.foundation.layout



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.text.format.Formatter
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.rageshake.ToolbarActionLambda
import com.fenlavel.chat.booper.ui.navigation.NavEntry
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.lightbox.FullscreenLambdas
import com.fenlavel.conversation.ui.components.lightbox.mediaTypeLabel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.inbox4.ui.components.InboxComponents2
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import java.util.Locale

/**
 * Two-argument function that runs one of several bodies, chosen by [c],
 * with [d] as the captured value.
 */
@Suppress("UNUSED_PARAMETER")
class x0_2(
    @JvmField val d: Any?,
    @JvmField val c: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the arguments in (Int, c, d) order and forwards only c and d, so the leading Int has
     * no effect on behavior.
     */
    constructor(ignored: Int, c: Int, d: Any?) : this(d, c)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // marker is compared by identity with slots read through composer.B(). When they match,
        // the slot holds nothing yet, so a value is built, stored with composer.t() and reused by
        // later compositions.
        val marker = Composer.a_2.a

        // The values 0, 1 and any number not listed here fall to the else branch, and case 4
        // always throws IllegalArgumentException.
        return when (c) {
            2 -> {
                val experimentalFeatures = d as List<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // composer.s receives changed and 1, and whether the low two bits differ from 2;
                // for example, changed = 2 gives (0, false) and changed = 3 gives (1, true). When
                // s returns false, the whole body is replaced by composer.H().
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val config = composer.O(experimentalFeatures)
                    var nextSlot = composer.B()
                    // The expanded flag starts as a false state and is rebuilt whenever composer.O
                    // reports the feature list as changed, so a new list starts collapsed again.
                    if (config || nextSlot === marker) {
                        nextSlot = androidx.compose.runtime.o_2.k(false)
                        composer.t(nextSlot)
                    }
                    val expandedState = nextSlot as androidx.compose.runtime.MutableState<Any?>

                    // Outer column node
                    val measurePolicy = e0_2.a(k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0)
                    // Emits the outer node. The key hash and composition locals are read before
                    // the node starts; then the node is created or reused, and its measure policy,
                    // locals, key hash, update hook and modifier are set in that order through
                    // w3_2.
                    val hashCode = composer.n().hashCode()
                    val compositionLocalMap = composer.q()
                    val emptyModifier = Modifier.a_2.c
                    val material = ComposedModifierKt.c(composer, emptyModifier)
                    val applier = ComposeUiNode.Companion.b
                    // A null from composer.l() ends composition with a NullPointerException after
                    // f2.c_2.F(), before any node is started.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    // When g() is true, this position has no node yet, so u(applier) creates one;
                    // otherwise r() reuses the existing node.
                    if (composer.g()) {
                        composer.u(applier)
                    } else {
                        composer.r()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, measurePolicy)
                    val setCompositionLocalMap = ComposeUiNode.Companion.f
                    w3_2.d(composer, setCompositionLocalMap, compositionLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, hashCode, setCompositeKeyHash)
                    val updateNode = ComposeUiNode.Companion.j
                    w3_2.c(composer, updateNode)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, material)

                    // Header row with the summary text and the expand toggle
                    val modifier = SizeKt.e(emptyModifier, 1.0f)
                    // Opens the header row inside the column, and composer.v() closes it after the
                    // toggle, before the animated list.
                    val measurePolicy2 = a3_2.a(k_2.g, androidx.compose.ui.d_2.a_2.k, composer, 54)
                    val hashCode2 = composer.n().hashCode()
                    val compositionLocalMap2 = composer.q()
                    val material2 = ComposedModifierKt.c(composer, modifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(applier)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, measurePolicy2)
                    w3_2.d(composer, setCompositionLocalMap, compositionLocalMap2)
                    // Receives the same key hash and setters that the outer node passed separately
                    // to w3_2.b and w3_2.c.
                    androidx.camera.camera2.internal.h3_2.l(hashCode2, composer, setCompositeKeyHash, composer, updateNode)
                    w3_2.d(composer, setModifier, material2)

                    // Picks the header text: the none string for an empty list, an empty string
                    // while expanded, and the some string while collapsed. For example, two
                    // features shown collapsed give the some string, and after a toggle the header
                    // goes blank while the list animates in below.
                    val bodyText = if (experimentalFeatures.isEmpty()) {
                        af.l_2.j(
                            composer,
                            41702815,
                            com.fenlavel.android.R.string.bug_report_experimental_features_none,
                            composer
                        )
                    } else if (expandedState.value as Boolean) {
                        // Each branch opens and closes its own P/J group with a distinct key, so
                        // the slot layout stays consistent when the branch taken changes between
                        // compositions.
                        composer.P(1293012573)
                        composer.J()
                        ""
                    } else {
                        af.l_2.j(
                            composer,
                            41706591,
                            com.fenlavel.android.R.string.bug_report_experimental_features_some,
                            composer
                        )
                    }
                    val textParams = r2_2.g(emptyModifier, 16, 12)
                    // The guard tests the constant 1.0f, which is the same value handed to a2_2
                    // below, so its failure call is not reached.
                    if (!(1.0f > 0.0)) {
                        checks.Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // Reads the typography object from the composition local rk_2.a and passes its
                    // j style to the text call.
                    val typography = composer.Q(rk_2.a)
                    li.b(
                        bodyText,
                        textParams.then(a2_2(1.0f, true)),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (typography as qk_2).j,
                        composer,
                        0,
                        0,
                        131068
                    )
                    // The toggle button is emitted only for a non-empty list, and the empty branch
                    // still opens and closes a group.
                    if (!experimentalFeatures.isEmpty()) {
                        composer.P(1293602226)

                        val modifier = r2_2.j(
                            emptyModifier,
                            0.0f,
                            0.0f,
                            8,
                            0.0f,
                            11
                        )

                        // The click handler is remembered per expandedState and is rebuilt only
                        // when composer.O reports that state as changed or the slot is empty.
                        val projected = composer.O(expandedState)
                        var nState = composer.B()
                        if (projected || nState === marker) {
                            nState = androidx.compose.foundation.lazy.layout.q0_2(expandedState, 2)
                            composer.t(nState)
                        }
                        // r9_2.b receives the remembered handler first, plus a composable lambda
                        // that wraps ToolbarActionLambda over the same expandedState.
                        @Suppress("UNCHECKED_CAST")
                        r9_2.b(
                            nState as Function0<Unit>,
                            modifier,
                            false,
                            null,
                            null,
                            androidx.compose.runtime.internal.k_2.c(
                                -165090630,
                                ToolbarActionLambda(expandedState, 0),
                                composer
                            ),
                            composer,
                            1572912,
                            60
                        )
                        composer.J()
                    } else {
                        composer.P(1294300129)
                        composer.J()
                    }
                    // Closes the header row, so the animated list that follows is a sibling inside
                    // the outer column and is closed by the v() after it.
                    composer.v()
                    // Reading expandedState.value here ties AnimatedVisibility to the flag: the
                    // list built by k1_2 over experimentalFeatures shows while the flag is true
                    // and hides while it is false.
                    val visible = expandedState.value as Boolean
                    val impl = androidx.compose.runtime.internal.k_2.c(
                        -220310475,
                        androidx.compose.foundation.text.selection.k1_2(experimentalFeatures, 4),
                        composer
                    )
                    AnimatedVisibilityKt.c(i0_2.a, visible, null, null, null, null, impl, composer, 1572870, 30)
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }

            3 -> {
                val pref = d as BeeperBoolPref
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // A null summary becomes an empty string through orEmpty, so the text call
                    // always gets a String.
                    li.b(
                        runComposable(composer, 0) { pref.getSummary() }.orEmpty(), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                Unit
            }

            4 -> throw IllegalArgumentException("x0_2: case 4 is built by nothing (x0_2Unbuilt.kt)")

            5 -> {
                val param = d as NavEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // A null enterEntry renders nothing, and the branch still returns Unit.
                    runComposable(composer, 0) { param.enterEntry?.Content() }
                } else {
                    composer.H()
                }
                Unit
            }

            6 -> {
                val model = d as ConversationViewModel
                val composer = p1 as Composer
                val changed = p2 as Int
                // Opens and closes an empty group, then returns the captured view model itself
                // rather than Unit.
                composer.P(2144063455)
                composer.J()
                model
            }

            7 -> {
                val info = d as FullScreenMediaInfo
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Emits a column node the same way as case 2, holding two animated lines: a
                    // title and a subtitle built from the mime subtype, the media label and an
                    // optional size.
                    val measurePolicy = e0_2.a(k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0)
                    val hashCode = composer.n().hashCode()
                    val compositionLocalMap = composer.q()
                    val modifier = ComposedModifierKt.c(composer, Modifier.a_2.c)

                    val applier = ComposeUiNode.Companion.b

                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(applier)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, compositionLocalMap)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier)

                    // Stickers use a fixed string, and every other media type asks mediaTypeLabel
                    // inside its own group.
                    val title =
                        if (info.isSticker) {
                            af.l_2.j(composer, -647500459, com.fenlavel.android.R.string.media_type_sticker, composer)
                        } else {
                            composer.P(-647498534)
                            mediaTypeLabel(info, composer)
                                .also { composer.J() }
                        }

                    // Second line: "SUBTYPE label" plus the file size when known
                    val subtype = info.mimetype.split("/").getOrNull(1)
                    // The subtype is the text after the first slash, uppercased with the root
                    // locale: image/png gives PNG, so details reads PNG followed by the label. A
                    // mimetype with no slash yields null, and the label alone is used.
                    val upperSubtype = subtype?.uppercase(Locale.ROOT)
                    val details = if (upperSubtype == null) {
                        composer.P(1771760945)
                        mediaTypeLabel(info, composer).also { composer.J() }
                    } else {
                        composer.P(1771835841)
                        "$upperSubtype ${mediaTypeLabel(info, composer)}".also { composer.J() }
                    }

                    // A known size appends a middle dot and the Formatter.formatFileSize output
                    // for the current Context, while a null size adds nothing. Both branches open
                    // a group under different keys, and the single J after them closes whichever
                    // one was opened.
                    val size = info.size
                    val sizeSuffix: String?
                    if (size == null) {
                        composer.P(1771966195)
                        sizeSuffix = null
                    } else {
                        composer.P(1771966196)
                        val context = composer.Q(AndroidCompositionLocals_androidKt.b) as Context
                        sizeSuffix = " · ${Formatter.formatFileSize(context, size.toLong())}"
                    }
                    composer.J()
                    // m0_2.k receives details and the suffix, or an empty string when there is no
                    // size.
                    val subtitle = androidx.camera.camera2.internal.m0_2.k(details, sizeSuffix ?: "")

                    // The crossfade is stored once, when the slot is empty, and then reused on
                    // every later composition because no key is checked. Both AnimatedContent
                    // calls carry the label lightboxTitle.
                    var titleTransition = composer.B()
                    if (titleTransition === marker) {
                        titleTransition = FullscreenLambdas.crossfade
                        composer.t(titleTransition)
                    }
                    AnimatedContentKt.b(
                        title, null, titleTransition as Function1<*, *>, null, "lightboxTitle", null,
                        FullscreenLambdas.titleContent, composer, 1597824, 42
                    )
                    var detailsTransition = composer.B()
                    if (detailsTransition === marker) {
                        detailsTransition = FullscreenLambdas.crossfade
                        composer.t(detailsTransition)
                    }
                    AnimatedContentKt.b(
                        subtitle, null, detailsTransition as Function1<*, *>, null, "lightboxTitle", null,
                        FullscreenLambdas.detailsContent, composer, 1597824, 42
                    )
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }

            8 -> {
                val viewModel = d as MergeChatSuggestionsViewModel
                // Forwards the two Int arguments, in order, as a ReorderPinnedChat action to the
                // captured view model.
                viewModel.onAction(
                    InboxAction.ReorderPinnedChat(
                        (p1 as Int),
                        (p2 as Int)
                    )
                )
                Unit
            }

            9 -> {
                val outerPayload = d as x0_2
                val first = p1 as Int
                val second = p2 as Int
                // Passes the two Ints unchanged to the x0_2 captured in d, so the outcome depends
                // on that instance's c.
                outerPayload.invoke(first, second)
                Unit
            }

            else -> {
                val modifier = d as Modifier
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs without a composer.s check, so the button call happens on every invoke, and
                // ag.m_2.Z(1) is passed in place of the incoming flags.
                InboxComponents2.SpacesFloatingButton(modifier, composer, ag.m_2.Z(1))
                Unit
            }
        }
    }
}
