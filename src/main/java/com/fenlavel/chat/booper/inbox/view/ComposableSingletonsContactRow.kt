/*
 * Builds a preview screen that stacks four ContactRow items inside one column with a background,
 * using sample conversations built in place. The object exposes each preview body as a
 * ComposableLambdaImpl field created with a fixed key, and the composition runtime calls the
 * referenced function with a Composer and a changed bitmask. The function first decides whether to
 * skip. It then builds the sample data, opens the column's groups and node, emits the rows, and
 * closes everything through ComposeNodeHelper.endLayout. Group starts and their closing must stay
 * paired in the same order, or the composer's group stack goes out of balance.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.ColumnKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeContactState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxSettings
import com.fenlavel.compose.listitems.ListItemStyles
import com.fenlavel.inbox.model.ChatContact
import com.fenlavel.inbox.model.Conversation
import com.fenlavel.inbox.model.Conversation.ChatParticipant
import keyhelpers.CompositeKeyHasher
import kotlinx.collections.immutable.persistentListOf
import layouthelpers.ComposeNodeHelper
import nodehelpers.NodeUpdater

object ComposableSingletonsContactRow {
  @JvmField val contactRowPreview1: ComposableLambdaImpl = ComposableLambdaImpl(-247292831, ::contactRowPreviewContent1, false)
  @JvmField val contactRowPreview2: ComposableLambdaImpl = ComposableLambdaImpl(1323941952, ::contactRowPreviewContent2, false)
  @JvmField val contactRowPreview3: ComposableLambdaImpl = ComposableLambdaImpl(1548357254, ::contactRowPreviewContent3, false)
  @JvmField val contactRowPreview4: ComposableLambdaImpl = ComposableLambdaImpl(-693922221, ::contactRowPreviewContent4, false)
  @JvmField val contactRowPreview5: ComposableLambdaImpl = ComposableLambdaImpl(2120877844, ::contactRowPreviewContent5, false)
  @JvmField val contactRowPreview6: ComposableLambdaImpl = ComposableLambdaImpl(937860309, ::contactRowPreviewContent6, false)
  @JvmField val contactRowPreview7: ComposableLambdaImpl = ComposableLambdaImpl(-245157226, ::contactRowPreviewContent7, false)
  @JvmField val contactRowPreview8: ComposableLambdaImpl = ComposableLambdaImpl(-1129998098, ::contactRowPreviewContent8, false)
  /**
   * The key given here is the same number the function passes to traceEventStart, so change the
   * two together.
   */
  @JvmField val contactRowPreview9: ComposableLambdaImpl = ComposableLambdaImpl(-1769397045, this::contactRowPreviewContent9, false)

  /**
   * With changed = 6, 6 and 3 is 2, so a skipping composer jumps to the group end; with changed =
   * 0, the result is 0 and the body always runs.
   */
  private fun contactRowPreviewContent9(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // This span is ended by the traceEventEnd after the column closes, so both sides must stay
      // guarded by tracing.
      if (isTraceInProgress()) {
        traceEventStart(-1769397045, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons${'$'}ContactRowKt.lambda-9.<anonymous> (ContactRow.kt:549)")
      }
      // One contact has both optional fields filled and the other has them null, so the row is
      // shown with and without them.
      val contacts = persistentListOf(
        ChatContact("tel:+15550100123", "+1 555 010-0123", "Mobile"),
        ChatContact("mailto:max@mail.example", null, null)
      )
      // Both participants share the same address but differ in the fourth argument and in one
      // nullable value (null against 123).
      val whatsappParticipant = ChatParticipant("tel:+15550100123", null, null, "whatsapp", true, true, null, null)
      val participants = persistentListOf(
        whatsappParticipant,
        ChatParticipant("tel:+15550100123", null, null, "signal", true, true, 123, null)
      )
      val conversation = Conversation(1L, "", "Max Sample", contacts, null, participants, true, true, null, null)
      // This conversation has empty contact and participant lists and a false flag, which covers
      // the empty case of a row.
      val lonelyConversation = Conversation(1L, "", "Lonely Person", persistentListOf(), null, persistentListOf(), false, true, null, null)
      // Each copy overrides a few fields of an existing conversation, so one variant starts from
      // the empty conversation and one from the populated one.
      val marioConversation = Conversation.copyWith(lonelyConversation, 0L, "Super Mario", true, null, null, 955)
      val luigiConversation = Conversation.copyWith(conversation, 0L, "Luigi", false, null, null, 955)
      val modifier = SizeKt.e(Modifier, 1.0f)
      // Reading the color scheme gets its own trace span, opened and closed around the consume
      // call.
      if (isTraceInProgress()) {
        traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
      }
      val colorScheme: ColorScheme = composer.consume(ColorSchemeKt.LocalColorScheme)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      val backgroundModifier = BackgroundKt.b(modifier, colorScheme.p, RectangleShapeKt.RectangleShape)
      // Every group started here is closed by endLayout at the end of the function, so adding or
      // removing a start needs the matching change there.
      composer.startReplaceableGroup(-483455358)
      val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
      val localMap = composer.currentCompositionLocalMap
      val factory = ComposeUiNode.Constructor
      val materializer = LayoutKt.modifierMaterializerOf(backgroundModifier)
      // Creating a node needs an applier, so a missing one is reported before startReusableNode.
      if (composer.applier == null) {
        CompositeKeyHasher.invalidApplier()
      }
      composer.startReusableNode()
      // On the first composition the node is built from the constructor; on recomposition the
      // existing node is reused.
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      S0_2.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
      S0_2.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The key hash is written on insertion or when the remembered value differs, so an unchanged
      // hash causes no node update.
      if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
        NodeUpdater.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      // The modifier, already wrapped with the background, is applied to the node before the child
      // group opens.
      materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      // Each row gets fresh state, avatar and settings objects but the same mode and no-op
      // callbacks, so the rows differ only in their conversation.
      val bridgeState = ConnectedBridgeContactState(0)
      val inboxMode = InboxMode.Contacts
      val avatar = ListItemStyles.Text("Ma")
      val settings = InboxSettings(false)
      // The two trailing integers are passed to ContactRow unchanged for every row.
      ContactRow(conversation, bridgeState, {}, {}, { _, _ -> }, true, { _, _ -> }, false, { _, _, _ -> }, null, inboxMode, settings, avatar, composer, 920350080, 6)
      val lonelyBridgeState = ConnectedBridgeContactState(0)
      val lonelyAvatar = ListItemStyles.Text("Ma")
      val lonelySettings = InboxSettings(false)
      ContactRow(lonelyConversation, lonelyBridgeState, {}, {}, { _, _ -> }, true, { _, _ -> }, false, { _, _, _ -> }, null, inboxMode, lonelySettings, lonelyAvatar, composer, 920350080, 6)
      val marioBridgeState = ConnectedBridgeContactState(0)
      val marioAvatar = ListItemStyles.Text("Ma")
      val marioSettings = InboxSettings(false)
      ContactRow(marioConversation, marioBridgeState, {}, {}, { _, _ -> }, true, { _, _ -> }, false, { _, _, _ -> }, null, inboxMode, marioSettings, marioAvatar, composer, 920350080, 6)
      val luigiBridgeState = ConnectedBridgeContactState(0)
      val luigiAvatar = ListItemStyles.Text("Ma")
      val luigiSettings = InboxSettings(false)
      ContactRow(luigiConversation, luigiBridgeState, {}, {}, { _, _ -> }, true, { _, _ -> }, false, { _, _, _ -> }, null, inboxMode, luigiSettings, luigiAvatar, composer, 920350080, 6)
      // Closes the column's groups; the result tells whether tracing is active
      if (ComposeNodeHelper.endLayout(composer)) {
        traceEventEnd()
      }
    }
  }
}
