/*
 * A three-argument composable lambda whose behaviour is chosen by kind. With kind 0, the arguments
 * are the inner text field, the composer and the changed bits. The field is laid out as the child
 * of one layout node, and a hint follows it while text is empty. With any other kind, the second
 * and third arguments are the composer and changed bits, and text is passed as the first argument
 * to li.b. text is fixed at construction, so a new instance is needed whenever the text changes.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.android.R

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.lowered.ComposeUiNode
// Lambda shared by the merge-chats name field decoration box (kind 0) and a
// button label that shows the given text (other kinds).
public class InputFieldLambda(
  public val text: String,
  public val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    when (kind) {
      0 -> {
        val innerTextField = p1 as Function2<Composer, Int, Unit>
        val composer = p2 as Composer
        var dirty = p3 as Int
        // If the caller passed no bits for innerTextField, the composer is asked whether that
        // instance changed. 4 marks it changed and 2 unchanged.
        if ((dirty and 6) == 0) {
          dirty = dirty or (if (composer.changedInstance(innerTextField)) 4 else 2)
        }
        // The body is skipped through skipToGroupEnd only when the bits record innerTextField as
        // unchanged and nothing forces a run.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
          val modifier = r2_2.f(SizeKt.e(Modifier, 1.0f), 4)
          val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.d, false)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap = composer.currentCompositionLocalMap
          val materialized = composer.materialize(modifier)
          val factory = ComposeUiNode.Companion.b
          // A node cannot be emitted without an applier, so this path ends in a
          // NullPointerException.
          if (composer.applier == null) {
            f2.c_2.F()
            throw NullPointerException()
          }
          // The node is emitted by hand. It is created when inserting (first composition) and
          // reused otherwise, and then the w3_2 calls apply the measure policy, composition
          // locals, key hash and modifier before any child is composed.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
          w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
          w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
          w3_2.c(composer, ComposeUiNode.Companion.j)
          w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
          // innerTextField is the node's first child and gets only its own change bits.
          innerTextField.invoke(composer, dirty and 0xe)
          // The hint is only shown while the field is empty.
          if (text.length == 0) {
            composer.startReplaceGroup(-1790344007)
            val hint = ag.m_2.U(composer, com.fenlavel.android.R.string.merge_chats_name_hint)
            val hintStyle = composer.consume(rk_2.a).j
            li.b(
              hint, null, composer.consume(p2_2.a).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
              null, hintStyle, composer, 0, 0, 131066)
            composer.endReplaceGroup()
          } else {
            // The empty group has its own key, so the composer keeps the two branches apart when
            // the text switches between empty and non-empty.
            composer.startReplaceGroup(-1790085901)
            composer.endReplaceGroup()
          }
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val composer = p2 as Composer
        val dirty = p3 as Int
        // Only the bits the caller passed are checked here. text is a field rather than a
        // parameter, so a change of text is seen only through a new instance.
        if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
          li.b(
            text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
            262142)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
