package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import app.inbox.InboxPreview;
import com.fenlavel.inbox4.ui.MergeChatsScreenKt;

import result.ResultEvent;
import result.ResultSink;

import kotlin.Unit;

/**
 * Kinds 1, 2, 4 and those past 10 of the R8-merged holder ConnectActionLambda3, kept out of the
 * build (excluded.txt): nothing constructs ConnectActionLambda3 with them (kind 2 only v1_2's case
 * 3, which only InboxVisibilityContent, out and not in the start, builds), and they name classes
 * and members no file of the tree holds (InboxMode.Selecting, InboxViewModel.onSelectionChanged and
 * onRoomRemoved, result.ResultSink/ResultEvent, MergeChatsScreenKt.readFlag); ConnectActionLambda3.java keeps the
 * other kinds.
 */
public final class ConnectActionLambda3Unbuilt implements kotlin.jvm.functions.Function0 {
	public final int selector;
	public final Object payload;
	public final Object target;

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 1:
				((InboxViewModel) this.target).onSelectionChanged(((InboxMode.Selecting) this.payload).selection, false);
				return Unit.INSTANCE;
			case 2:
				((InboxViewModel) this.target).onRoomRemoved((InboxPreview) this.payload);
				return Unit.INSTANCE;
			case 4:
				((ResultSink) this.target).accept((ResultEvent.Entry) this.payload);
				return Unit.INSTANCE;
			default:
				// This branch can only hide the state; it never sets it back to true.
				State flagState = (State) this.target;
				MutableState visibleState = (MutableState) this.payload;
				if (!MergeChatsScreenKt.readFlag(flagState)) {
					visibleState.setValue(false);
				}

				return Unit.INSTANCE;
		}
	}

	public ConnectActionLambda3Unbuilt(Object target, int selector, Object payload) {
		this.selector = selector;
		this.target = target;
		this.payload = payload;
	}
}
