/*
 * Acts as a no-argument callback that runs one of several click or cleanup actions, chosen by the
 * selector fixed at construction, with payload and target as that action's inputs. Each branch
 * casts payload and target to the types it expects, so the selector must be paired with matching
 * objects or invoke fails with ClassCastException. Most branches return Unit, but selector 9
 * returns a four-element list instead.
 */
package com.fenlavel.chat.booper.connect.ui;

import android.content.Context;


import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState;
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;
import com.fenlavel.chat.booper.settings.SettingsViewModel;
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;
import com.fenlavel.database.persistent.messages.LinkPreviewEntity;
import com.fenlavel.media.sticker.ImagePackImportTarget;
import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.util.AppUtils;

import app.inbox.InboxPreview;

import kotlin.Unit;

public final class ConnectActionLambda3 implements kotlin.jvm.functions.Function0 {
	public final int selector;
	public final Object payload;
	public final Object target;

	/**
	 * Fixes selector 5, the report-a-problem action. The view model may be null, but the navigate
	 * function is always invoked.
	 */
	public ConnectActionLambda3(SettingsViewModel settingsViewModel, kotlin.jvm.functions.Function1 navigate) {
		this.selector = 5;
		this.payload = settingsViewModel;
		this.target = navigate;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				SetupNetworkSheetKt.initiateWebviewLoginFromDisclaimer((kotlin.jvm.functions.Function1) this.target, (ConnectSheetState.Disclaimer) this.payload);
				return Unit.INSTANCE;
			case 3:
				((kotlin.jvm.functions.Function1) this.target).invoke(((PopoverKind) this.payload));
				return Unit.INSTANCE;
			case 5:
				SettingsViewModel settingsViewModel = (SettingsViewModel) this.payload;
				kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.target;
				// Without a view model, no click is tracked, but navigation to the bug report
				// destination still happens.
				if (settingsViewModel != null) {
					settingsViewModel.trackSettingsButtonClick("report a problem");
				}

				navigate.invoke(new ReportBugDestination());
				return Unit.INSTANCE;
			case 6:
				((MessageActions) this.target).showDevInfo(((ConversationItem.Hidden) this.payload).getMessage());
				return Unit.INSTANCE;
			case 7:
				((kotlin.jvm.functions.Function1) this.target).invoke((LinkPreviewEntity) this.payload);
				return Unit.INSTANCE;
			case 8:
				Media3AudioPlayer audioPlayer = (Media3AudioPlayer) this.target;
				MessageComposerStateHolder composerState = (MessageComposerStateHolder) this.payload;
				// Playback is stopped first. Only a voice draft has its recording discarded with
				// false and the composer cleared. A state that is also reply-capable keeps its
				// reply mode through clearButKeepReplyMode, and any other voice state gets
				// clear(false). Non-voice drafts are left as they are.
				audioPlayer.stop();
				MessageComposerState mode = composerState.getDraftState().getValue();
				if (mode instanceof MessageComposerState.VoiceComposerState) {
					((MessageComposerState.VoiceComposerState) mode).getVoiceRecordingStateHolder().discard(false);
					if (!(mode instanceof MessageComposerState.ReplyableState)) {
						composerState.clear(false);
					} else {
						composerState.clearButKeepReplyMode((MessageComposerState.ReplyableState) mode);
					}
				}

				return Unit.INSTANCE;
			case 9:
				// The key holds bridge name, account id, pack key and the Sticker usage, in that
				// order. List equality is positional, so reordering changes which keys compare
				// equal.
				Object[] keyParts = new Object[4];
				ImagePackImportTarget importTarget = (ImagePackImportTarget) this.target;
				String packKey = (String) this.payload;
				keyParts[0] = importTarget.getBridgeName();
				keyParts[1] = importTarget.getAccountId();
				keyParts[2] = packKey;
				keyParts[3] = ImagePackUsage.Sticker;
				return kotlin.collections.ArraysKt.asList(keyParts);
			case 10:
				// The payload string is copied with an empty label.
				AppUtils.copyToClipboard((Context) this.target, "", (String) this.payload);
				return Unit.INSTANCE;
			default:
				// Kinds 1, 2, 4 and the ones past 10 are in ConnectActionLambda3Unbuilt.java (not
				// built).
				throw new IllegalStateException("ConnectActionLambda3 kind " + this.selector + " is in ConnectActionLambda3Unbuilt.java (not built)");
		}
	}

	/**
	 * The argument order is target, selector, payload, which differs from the order of the fields.
	 */
	public ConnectActionLambda3(Object target, int selector, Object payload) {
		this.selector = selector;
		this.target = target;
		this.payload = payload;
	}
}
