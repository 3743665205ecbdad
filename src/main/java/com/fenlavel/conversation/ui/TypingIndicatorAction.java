/*
 * Mode 0 sends a typing indicator for the active room at most once per 5000 ms for each room,
 * tracking the last send time in the view model's timestamp map. Any other mode sets the composer
 * popup visibility to GONE.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;

import java.util.LinkedHashMap;

public final /* synthetic */ class TypingIndicatorAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int mode;
    /**
     * Holds a ConversationViewModel for mode 0 and a MessageComposerStateHolder otherwise; the
     * casts in invoke rely on mode matching.
     */
    public final /* synthetic */ org.koin.core.component.KoinComponent target;

    public /* synthetic */ TypingIndicatorAction(org.koin.core.component.KoinComponent target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ConversationViewModel vm = (ConversationViewModel)this.target;
                LinkedHashMap timestampCache = vm.typingTimestamps;

                Boolean canUse = vm.getTypingEnabledState().getValue();
                boolean indicate = false;
                // When typing is disabled, nothing is recorded or sent.
                if(canUse.booleanValue()) {
                    String roomId = vm.getActiveRoomIdState().getValue();
                    long now = System.currentTimeMillis();
                    Long stored = (Long)timestampCache.get(roomId);

                    // The first call for a room records the time and sends at once, and this path
                    // writes no log line.
                    if(stored == null) {
                        timestampCache.put(roomId, now);
                        indicate = true;
                    } else {
                        long diff = now - stored.longValue();
                        long limit = 5000L; // debounce threshold
                        // Example: stored 1000 and now 4000 give 3000, which is under the limit,
                        // so nothing is sent and the stored time stays 1000. At now 6500 the gap
                        // is 5500, so the time is updated and the indicator is sent.
                        if(diff >= limit) {
                            timestampCache.put(roomId, now);
                            indicate = true;
                        }

                        logging.Logger2.LogTree logger = logging.Logger2.tree;
                        StringBuilder logMsg = androidx.camera.camera2.internal.e3_2.j(logger, "SendTypingIndicator", "Should send typing indicator for: ", roomId, " -> ");
                        logMsg.append(indicate);
                        logger.log(logMsg.toString());
                    }
                }

                // The timestamp is written before sendTypingIndicator runs, so a send that fails
                // still starts a new 5000 ms window.
                if(indicate) {
                    ConversationViewModelSendTypingIndicatorKt.sendTypingIndicator(vm);
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                MessageComposerStateHolder stateHolder = (MessageComposerStateHolder)this.target;
                stateHolder.getPopupVisibility().setValue(ComposerPopupVisibility.GONE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
