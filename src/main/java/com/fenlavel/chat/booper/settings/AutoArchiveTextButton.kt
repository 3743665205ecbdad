/*
 * Supplies two composable bodies chosen by kind, both driven by the same archiveCatchUpState. Kind
 * 0 builds a row whose text switches between the archiving and archive strings, and that adds the
 * he_2.a element and a spacer while the state is true. Any other kind hands the state to
 * InboxComponents2.SpacesSection inside a ColumnScope. Each call casts its three arguments to a
 * scope, the Composer and an Int, and builds content only when p2.s accepts the Int's bit test.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.components.InboxComponents2
import kotlin.jvm.functions.Function3

/**
 * kind is fixed at construction: 0 selects the row layout and every other value selects the column
 * layout, so a third layout needs its own when branch.
 */
class AutoArchiveTextButton(
    val archiveCatchUpState: MutableState<Boolean>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
      when (kind) {
          0 -> {
            p1 as RowScope
            p2 as Composer
            p3 as Int
            // p2.s gets p3 and 1, plus whether the 0x11 bits differ from 16. For example, p3 = 16
            // gives (16 and 17) = 16, so false is passed, while p3 = 0 passes true; when s returns
            // false, only p2.H() runs.
            if (p2.s(p3 and 1, (p3 and 0x11) != 16)) {
              val rowPolicy = androidx.compose.foundation.layout.a3_2.a(
                androidx.compose.foundation.layout.k_2.a,
                androidx.compose.ui.d_2.a_2.k,
                p2,
                48,
              )
              val keyHash = p2.n().hashCode()
              val localMap = p2.q()
              val rowModifier = ComposedModifierKt.c(p2, Modifier)
              val constructor = ComposeUiNode.Companion.b
              // A null from p2.l() calls f2.c_2.F() and then throws, so none of the node steps
              // below run.
              if (p2.l() == null) {
                f2.c_2.F()
                throw NullPointerException()
              }
              // The order matters: G, then u(constructor) when g() is true or r() otherwise, then
              // the five w3_2 calls. All of this comes before the row content, and p2.v() after
              // the text ends it.
              p2.G()
              if (p2.g()) {
                p2.u(constructor)
              } else {
                p2.r()
              }
              androidx.compose.runtime.w3_2.d(p2, ComposeUiNode.Companion.g, rowPolicy)
              androidx.compose.runtime.w3_2.d(p2, ComposeUiNode.Companion.f, localMap)
              androidx.compose.runtime.w3_2.b(p2, keyHash, ComposeUiNode.Companion.i)
              androidx.compose.runtime.w3_2.c(p2, ComposeUiNode.Companion.j)
              androidx.compose.runtime.w3_2.d(p2, ComposeUiNode.Companion.d, rowModifier)
              // Progress indicator and spacer only while catch-up archiving runs
              if (archiveCatchUpState.value) {
                // Each branch calls P with its own constant and then J; the false branch emits
                // nothing between them.
                p2.P(-217371843)
                he_2.a(
                  SizeKt.o(Modifier, 18f),
                  0L,
                  2f,
                  0L,
                  0,
                  0f,
                  p2,
                  390,
                  58,
                )
                ag.m_2.b(p2, SizeKt.s(Modifier, 8f))
                p2.J()
              } else {
                p2.P(-217086426)
                p2.J()
              }
              li.b(
                ag.m_2.U(
                  p2,
                  if (archiveCatchUpState.value) {
                    R.string.pref_auto_archive_catch_up_archiving
                  } else {
                    R.string.pref_auto_archive_catch_up_archive
                  },
                ),
                null,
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
                null,
                p2,
                0,
                0,
                262142,
              )
              p2.v()
            } else {
              p2.H()
            }
          }

          else -> {
            p1 as ColumnScope
            p2 as Composer
            p3 as Int
            if (p2.s(p3 and 1, (p3 and 0x11) != 16)) {
              InboxComponents2.SpacesSection(archiveCatchUpState, p2, 6)
            } else {
              p2.H()
            }
          }
      }
  }
}
