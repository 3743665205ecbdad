/*
 * Acts as a three-argument composable body: the composer always arrives as the second argument,
 * and the first and third arguments matter only for some kinds. Kinds 0 and 2 keep values across
 * calls with one pattern. A value is rebuilt only when composer.O returns true for its inputs or
 * the previous value from composer.B() is Composer.Empty, and the new value is then passed to
 * composer.t. Kind 2 runs in a fixed order: choose a TimeFormatter, cache the status and action
 * texts, decide editability, then emit a padded column node holding one or two texts.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.AlignmentLineKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.InspectionModeKt
import applier.ApplierChecks
import clicks.ClickModifiers
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LogoutState
import com.fenlavel.chat.booper.onboarding.OnboardingLocals
import com.fenlavel.compose.`TimeInvalidatingComposablesKt$rememberInvalidating$1$1`
import com.fenlavel.conversation.ui.components.message.MessageListListener
import com.fenlavel.conversation.ui.components.message.SendLaterCanceledState
import com.fenlavel.conversation.ui.components.message.SendLaterScheduledState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.media.util.StringResources
import datetime.DateTimeFormatting
import di.ScopeProviders
import modifiers.ClipModifiers
import shapes.RoundedShapes
import typography.TextStyles

/**
 * Section content lambdas; [kind] selects the body:
 * - 0: storage rows with a clear-cache action; [data] is the view state, [extra] the formatted size
 * - 1: content provided with a [LogoutState]; [extra] is a snapshot state object
 * - 2: send-later status row of a message; [extra] is the second click action
 */
class SettingsSectionLambda(
    private val kind: Int,
    private val onClick: () -> Unit,
    private val data: Any,
    private val extra: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes kind to 2, storing the listener as data and the secondary action as extra, which
     * matches the casts in the last branch.
     */
    constructor(data: MessageListListener, onClick: () -> Unit, extra: () -> Unit) : this(2, onClick, data, extra)

    override fun invoke(a: Any?, b: Any?, c: Any?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if a kind 0 object was built with other
                // data or extra types.
                val viewState = data as StorageScreenViewModel.ViewState
                val totalSize = extra as String
                val composer = b as Composer
                val intValue = c as Int
                // 0x11 is 17. Flags of 16 give 16 and 17 = 16, so composer.s gets a false second
                // argument, while flags of 0 or 17 give true. On false, this kind only calls
                // composer.H().
                if (composer.s(intValue and 1, (intValue and 0x11) != 16)) {
                    composer.P(285444841)
                    // One StorageSummaryRow is drawn per data point, in list order, inside the
                    // P(285444841) and J pair. An empty list draws no rows but still reaches the
                    // button below.
                    viewState.dataPoints.forEach { dataPoint ->
                        StorageSettingsComposables.StorageSummaryRow(dataPoint, composer, 0)
                    }
                    composer.J()
                    // The formatted total size is the only argument substituted into the
                    // action_clear_cache_of_size resource.
                    val text = StringResources.formatStringResource(
                        R.string.action_clear_cache_of_size,
                        arrayOf<Any?>(totalSize),
                        composer,
                    )
                    val changed = composer.O(onClick)
                    var clearAction = composer.B()
                    // The clear wrapper from b_2(3, onClick) is keyed on onClick alone.
                    if (changed || clearAction === Composer.Empty) {
                        clearAction = coil3.network.okhttp.b_2(3, onClick)
                        composer.t(clearAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClear = clearAction as () -> Unit
                    StorageSettingsComposables.StorageActionButton(text, onClear, composer, 0)
                } else {
                    composer.H()
                }
            }

            1 -> {
                val logoutState = data as LogoutState
                // Padding comes from the first argument and extra is cast to the snapshot type
                // t_2, so this kind reads all three arguments.
                val widthUnit = extra as androidx.compose.runtime.snapshots.t_2
                val paddingValues = a as androidx.compose.foundation.layout.PaddingValues
                val composer = b as Composer
                var intValue = c as Int
                // If neither bit of 6 is set in the incoming flags, 4 or 2 is added depending on
                // composer.O(paddingValues). For example, c = 0 becomes 2 or 4.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.O(paddingValues)) 4 else 2
                }
                // 0x13 is 19. Flags of 18 give 18 and 19 = 18, so the second argument is false and
                // only composer.H() runs; flags of 2 or 4 from the step above give true.
                if (composer.s(intValue and 1, (intValue and 0x13) != 18)) {
                    // The value from LocalLogoutState.a(logoutState) goes to z_2.a together with a
                    // fixed-key wrapper around n_2(paddingValues, widthUnit, onClick). That way
                    // the padding, the snapshot object and the click action all reach the inner
                    // content.
                    androidx.compose.runtime.z_2.a(
                        OnboardingLocals.LocalLogoutState.a(logoutState),
                        androidx.compose.runtime.internal.k_2.c(
                            -641183477,
                            androidx.compose.material.n_2(paddingValues, widthUnit, onClick),
                            composer,
                        ),
                        composer,
                        56,
                    )
                } else {
                    composer.H()
                }
            }

            else -> {
                // data must be a MessageListListener and extra a no-argument action, as the
                // secondary constructor's parameter types ensure. a and c are not read in this
                // kind.
                val message = data as MessageListListener
                @Suppress("UNCHECKED_CAST")
                val onSecondaryAction = extra as () -> Unit
                val composer = b as Composer

                // Context, Resources and the inspection flag are read through composer.Q using
                // members of AndroidCompositionLocals_androidKt and InspectionModeKt. Each cast
                // throws ClassCastException if another type comes back.
                val context = composer.Q(AndroidCompositionLocals_androidKt.b) as Context
                val resources = composer.Q(AndroidCompositionLocals_androidKt.c) as Resources
                val inspectionMode = composer.Q(InspectionModeKt.a) as Boolean
                val empty = Composer.Empty
                val timeFormatter: TimeFormatter
                // When the inspection flag is true, a TimeFormatter is built directly from the
                // context and db_2.y(composer). Otherwise it is fetched with
                // scope.get(TimeFormatter::class, null, null), and the fetch repeats only when
                // composer.O returns true for null or the scope, or nothing was kept yet.
                if (inspectionMode) {
                    composer.P(969032784)
                    timeFormatter = TimeFormatter(context, db_2.y(composer))
                    composer.J()
                } else {
                    composer.P(969207066)
                    val scope = ScopeProviders.currentScope(composer)
                    // The non-short-circuit or makes both composer.O calls run on every pass.
                    val scopeChanged = composer.O(null) or composer.O(scope)
                    var remembered = composer.B()
                    if (scopeChanged || remembered === empty) {
                        remembered = scope.get(TimeFormatter::class, null, null)
                        composer.t(remembered)
                    }
                    timeFormatter = remembered as TimeFormatter
                    composer.J()
                }

                val messageChanged = composer.O(message)
                var texts = composer.B()
                // The texts form a pair of status text and action label, rebuilt only when
                // composer.O(message) returns true or the slot is empty, so the formatted date
                // follows the message object, not the clock. A cancelled message gets the
                // canceled_by_reply text with action_options. A scheduled one gets its send time
                // inside sch_message_send_at_date with action_edit. Any other listener type throws
                // NoWhenBranchMatchedException.
                if (messageChanged || texts === empty) {
                    texts = when (message) {
                        is SendLaterCanceledState -> {
                            (resources.getString(R.string.sch_message_canceled_by_reply) to
                                resources.getString(R.string.action_options))
                        }

                        is SendLaterScheduledState -> {
                            // message.value is used as a millisecond time, since the editability
                            // check subtracts System.currentTimeMillis() from it.
                            val destinationSendAtDate = DateTimeFormatting.toLocalDateTime(message.value)
                            (resources.getString(
                                R.string.sch_message_send_at_date,
                                DateTimeFormatting.formatDateTime(context, timeFormatter, destinationSendAtDate),
                            ) to resources.getString(R.string.action_edit))
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    composer.t(texts)
                }
                @Suppress("UNCHECKED_CAST")
                val (threadRootBodyText, threadRootSenderName) = texts as Pair<String, String>

                val isEditable: Boolean
                // A cancelled message is always editable, a scheduled one only while its send time
                // is more than 30000 ms away, and any other type never. Every path through this if
                // makes as many composer.P calls as composer.J calls, each path with its own P
                // keys, and that count must stay equal when a branch is edited.
                if (message is SendLaterCanceledState) {
                    composer.P(970521610)
                    composer.J()
                    isEditable = true
                } else {
                    composer.P(31309036)
                    if (message is SendLaterScheduledState) {
                        composer.P(31309687)
                        val keys = arrayOf<Any?>(message)
                        composer.P(-2046270593)
                        composer.P(-1976176765)
                        composer.J()
                        // State that is invalidated every 2000 ms while the keys stay the same.
                        val tickKeys = arrayOf<Any?>(2000L, *keys)
                        // tickKeys are 2000L followed by the message. The tick state from u1_2(0)
                        // is rebuilt when composer.O returns true for any key, and the
                        // non-short-circuit or still calls O on every key.
                        var tickKeysChanged = false
                        for (key in tickKeys) {
                            tickKeysChanged = tickKeysChanged or composer.O(key)
                        }
                        var tick = composer.B()
                        if (tickKeysChanged || tick === empty) {
                            tick = androidx.compose.runtime.u1_2(0)
                            composer.t(tick)
                        }
                        val tickState = tick as androidx.compose.runtime.j1_2
                        // The effect object takes the 2000 ms period and the tick state. It is
                        // rebuilt when composer.O(tickState) returns true, and it is handed to
                        // p0_2.g with keys that again start with 2000L and the message.
                        val effectKeys = arrayOf<Any?>(2000L, *keys)
                        val tickChanged = composer.O(tickState)
                        var effect = composer.B()
                        if (tickChanged || effect === empty) {
                            effect = `TimeInvalidatingComposablesKt$rememberInvalidating$1$1`(2000L, tickState, null)
                            composer.t(effect)
                        }
                        @Suppress("UNCHECKED_CAST")
                        androidx.compose.runtime.p0_2.g(effectKeys, effect as Function2<Any?, Any?, Any?>, composer)
                        // Editability is keyed on tickState.y() plus the message, so a change in
                        // either triggers a fresh comparison with the clock.
                        val editableKeys = arrayOf<Any?>(tickState.y(), *keys)
                        var editableKeysChanged = false
                        for (key in editableKeys) {
                            editableKeysChanged = editableKeysChanged or composer.O(key)
                        }
                        var editable = composer.B()
                        if (editableKeysChanged || editable === empty) {
                            // The comparison is strictly greater than. With message.value 45000 ms
                            // ahead of now the result is true, and at exactly 30000 ms ahead it is
                            // false.
                            editable = message.value - System.currentTimeMillis() > 30000L
                            composer.t(editable)
                        }
                        composer.J()
                        isEditable = editable as Boolean
                        composer.J()
                    } else {
                        composer.P(970601534)
                        composer.J()
                        isEditable = false
                    }
                    composer.J()
                }

                val baseModifier: Modifier = Modifier
                // Only editable rows get the rounded(8) clip and actionClickable with onClick and
                // onSecondaryAction. Other rows keep the plain Modifier, so neither action is
                // attached to them.
                val modifier = if (isEditable) {
                    ClickModifiers.actionClickable(
                        ClipModifiers.clip(baseModifier, RoundedShapes.rounded(8)),
                        onClick,
                        onSecondaryAction,
                    )
                } else {
                    baseModifier
                }
                // 8 and 4 are passed alternately as the four padding values of r2_2.i. The 4 is
                // reused in the r2_2.j call on the action label.
                val horizontalPadding = 8f
                val verticalPadding = 4f
                val paddedModifier = androidx.compose.foundation.layout.r2_2.i(
                    modifier, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding,
                )

                // Column node
                val measurePolicy = androidx.compose.foundation.layout.a3_2.a(
                    androidx.compose.foundation.layout.k_2.a,
                    androidx.compose.ui.d_2.a_2.j,
                    composer,
                    0,
                )
                val compositeKeyHash = composer.n().hashCode()
                val localMap = composer.q()
                val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
                val factory = ComposeUiNode.Companion.b
                // When composer.l() is null, failInvalidApplier runs and a NullPointerException is
                // thrown before composer.G() is reached.
                if (composer.l() == null) {
                    ApplierChecks.failInvalidApplier()
                    throw NullPointerException()
                }
                // The text calls below sit between this composer.G() and the composer.v() that
                // ends the branch. With composer.g() true, composer.u receives the factory from
                // ComposeUiNode.Companion.b; otherwise composer.r() is called.
                composer.G()
                if (composer.g()) {
                    composer.u(factory)
                } else {
                    composer.r()
                }
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)

                val typographyLocal = rk_2.a
                val bodyStyle = TextStyles.resolve((composer.Q(typographyLocal) as qk_2).n)
                val colorLocal = androidx.compose.material3.p2_2.a
                val bodyColor = (composer.Q(colorLocal) as androidx.compose.material3.o2_2).s
                val firstBaseline = AlignmentLineKt.a
                // The status text is always drawn, with style n and color s read through
                // composer.Q and f4(firstBaseline) as its modifier.
                li.b(
                    threadRootBodyText, androidx.compose.foundation.layout.f4(firstBaseline), bodyColor, 0L,
                    null, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131064,
                )

                // The action label is drawn only for editable rows, so a scheduled message within
                // 30000 ms of its send time shows the status text alone. The label uses style o
                // and color a.
                if (isEditable) {
                    composer.P(-1935645960)
                    val actionStyle = TextStyles.resolve((composer.Q(typographyLocal) as qk_2).o)
                    val actionColor = (composer.Q(colorLocal) as androidx.compose.material3.o2_2).a
                    li.b(
                        threadRootSenderName,
                        androidx.compose.foundation.layout.r2_2.j(
                            androidx.compose.foundation.layout.f4(firstBaseline),
                            verticalPadding, 0.0f, 0.0f, 0.0f, 14,
                        ),
                        actionColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        actionStyle, composer, 0, 0, 131064,
                    )
                    composer.J()
                } else {
                    composer.P(-1935342687)
                    composer.J()
                }
                composer.v()
            }
        }
    }
}
