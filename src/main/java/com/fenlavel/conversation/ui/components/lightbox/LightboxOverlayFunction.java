/*
 * Replays one LightboxKt2.Gallery call with the item list, the item flow, chat info, permissions,
 * message actions and six navigation and action callbacks. The constructor only stores these
 * values, and invoke forwards them with the Composer it receives and the stored flag word. The
 * list is the snapshot taken at construction, while the StateFlow reference lets the callee read
 * later values.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;

import app.chats.ChatMetaInfo;

import com.fenlavel.conversation.ui.ChatPermissions;
import com.fenlavel.conversation.ui.MessageActions;

import java.util.List;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LightboxOverlayFunction implements kotlin.jvm.functions.Function2 {
   /**
    * items and itemsFlow are both passed through; nothing here reads or compares them.
    */
   public final List $items;
   public final kotlinx.coroutines.flow.StateFlow $itemsFlow;
   public final ChatMetaInfo $chatInfo;
   public final ChatPermissions $permissions;
   public final kotlin.jvm.functions.Function2 $onItemAction;
   public final MessageActions $messageActions;
   public final kotlin.jvm.functions.Function1 $onPageSelected;
   public final kotlin.jvm.functions.Function2 $onItemLongAction;
   public final kotlin.jvm.functions.Function0 $onClose;
   public final kotlin.jvm.functions.Function0 $onPrevious;
   public final kotlin.jvm.functions.Function0 $onNext;
   /**
    * The flag word from the original call; invoke replays it instead of its own changed argument.
    */
   public final int $$changed;

   public LightboxOverlayFunction(
           List items,
           kotlinx.coroutines.flow.StateFlow itemsFlow,
           ChatMetaInfo chatInfo,
           ChatPermissions permissions,
           kotlin.jvm.functions.Function2 onItemAction,
           MessageActions messageActions,
           kotlin.jvm.functions.Function1 onPageSelected,
           kotlin.jvm.functions.Function2 onItemLongAction,
           kotlin.jvm.functions.Function0 onClose,
           kotlin.jvm.functions.Function0 onPrevious,
           kotlin.jvm.functions.Function0 onNext,
           int changed
   ) {
      super();
      this.$items = items;
      this.$itemsFlow = itemsFlow;
      this.$chatInfo = chatInfo;
      this.$permissions = permissions;
      this.$onItemAction = onItemAction;
      this.$messageActions = messageActions;
      this.$onPageSelected = onPageSelected;
      this.$onItemLongAction = onItemLongAction;
      this.$onClose = onClose;
      this.$onPrevious = onPrevious;
      this.$onNext = onNext;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Eleven values are forwarded in the order Gallery declares them. Several are Function0
      // callbacks (onClose, onPrevious, onNext), so a swap would still compile.
      LightboxKt2.Gallery(
              this.$items,
              this.$itemsFlow,
              this.$chatInfo,
              this.$permissions,
              this.$onItemAction,
              this.$messageActions,
              this.$onPageSelected,
              this.$onItemLongAction,
              this.$onClose,
              this.$onPrevious,
              this.$onNext,
              (Composer)composer,
              StringResources.updateChangedFlags(this.$$changed | 1)
      );
      return Unit.INSTANCE;
   }
}
