/*
 * A composable callback that holds up to four captured objects and picks, by selector, what runs
 * when invoke is called with two arguments. Selector 0 draws a bridge management row, and 2 shows
 * the syncing route. Selector 1 is a per-character handler that moves the text selection,
 * refocuses and calls the keyboard object. Any other value builds a remembered click handler and
 * passes it to d1_2.d. The fields are typed Object, so whoever calls the general constructor must
 * supply objects that match the casts of the chosen branch.
 */
package com.fenlavel.chat.booper.connect.ui;

import app.media.util.StringResources;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.material3.d1_2;
import androidx.compose.material3.g6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.t1_2;
import androidx.compose.ui.text.input.TextFieldValue;

import com.fenlavel.chat.booper.inbox.view.InboxActionCallback;
import com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestinationKt;
import com.fenlavel.conversation.ui.components.PreviewComposables;

import kotlin.Unit;

public final  class ConnectComposableFactory  implements kotlin.jvm.functions.Function2 {
	public final int selector;
	public final Object first;
	public final Object third;
	public final Object fourth;
	public final kotlin.jvm.functions.Function1 second;

	// The trailing int is ignored; this constructor always selects the syncing route.
	public ConnectComposableFactory(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 fourth, int variant) {
		this.selector = 2;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	/**
	 * Fixes selector 0. Here first is the row flag, third the icon, fourth the label and second
	 * the row callback.
	 */
	public ConnectComposableFactory(Boolean first, Painter third, String fourth, kotlin.jvm.functions.Function1 second) {
		this.selector = 0;
		this.first = first;
		this.third = third;
		this.fourth = fourth;
		this.second = second;
	}

	/**
	 * Any selector may be given here, and each argument goes straight into the field of the same
	 * name.
	 */
	public ConnectComposableFactory(Object first, kotlin.jvm.functions.Function1 second, Object third, Object fourth, int selector) {
		this.selector = selector;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	public final Object invoke(Object firstArg, Object secondArg) {
		switch(this.selector) {
			case 0: {
				Boolean flag = (Boolean)this.first;
				Painter icon = (Painter)this.third;
				String label = (String)this.fourth;
				Composer composer = (Composer)firstArg;
				int changed = ((Integer)secondArg).intValue();
				return BridgeManagementRowKt.BridgeManagementRowContent(flag, icon, label, this.second, composer, changed);
			}
			case 1: {
				TextFieldValue fieldValue = (TextFieldValue)this.first;
				androidx.compose.ui.focus.y_2 focusTarget = (androidx.compose.ui.focus.y_2)this.third;
				t1_2 keyboard = (t1_2)this.fourth;
				int index = ((Integer)firstArg).intValue();
				Character character = (Character)secondArg;
				String text = fieldValue.a.d;
				long selection;
				// Take the text "12 34" as an example. Index 5, past the end, puts a caret at
				// 5..5. Index 1 with '2' selects 1..2, and index 2 with ' ' selects 2..3. A letter
				// or a null character gives a caret at 5..5.
				if (index >= text.length()) {
					int length = text.length();
					selection = StringResources.textRange(length, length);
				} else if (character != null && Character.isDigit(character.charValue())
						|| character != null && character.charValue() == ' ') {
					selection = StringResources.textRange(index, index + 1);
				} else {
					int length = text.length();
					selection = StringResources.textRange(length, length);
				}

				TextFieldValue updated = TextFieldValue.a(fieldValue, null, selection, 5);
				// The updated value reaches the callback before focus is requested. A null
				// keyboard only skips the final keyboard.c() call.
				this.second.invoke(updated);
				androidx.compose.ui.focus.y_2.a(focusTarget);
				if (keyboard != null) {
					keyboard.c();
				}

				return Unit.INSTANCE;
			}
			case 2: {
				kotlin.jvm.functions.Function0 firstCallback = (kotlin.jvm.functions.Function0)this.first;
				kotlin.jvm.functions.Function0 thirdCallback = (kotlin.jvm.functions.Function0)this.third;
				kotlin.jvm.functions.Function0 fourthCallback = (kotlin.jvm.functions.Function0)this.fourth;
				Composer composer = (Composer) firstArg;
				((Integer)secondArg).intValue();
				int flags = StringResources.updateChangedFlags(1);
				SyncingDestinationKt.SyncingRoute(firstCallback, this.second, thirdCallback, fourthCallback, composer, flags);
				return Unit.INSTANCE;
			}
			default: {
				g6_2 state = (g6_2)this.first;
				Context context = (Context)this.third;
				Resources resources = (Resources)this.fourth;
				Composer composer = (Composer)firstArg;
				int changed = ((Integer)secondArg).intValue();
				// The body runs only when composer.s returns true for these bits; for changed = 2
				// its second argument is false. When it returns false, composer.H() is called
				// instead.
				if (composer.s(changed & 1, (changed & 3) != 2)) {
					boolean stateChanged = composer.O(state);
					kotlin.jvm.functions.Function1 callback = this.second;
					// The non-short-circuit | makes all four composer checks run every time,
					// rather than stopping at the first true one.
					boolean anyChanged = stateChanged | composer.O(callback) | composer.D(context) | composer.D(resources);
					Object remembered = composer.B();
					// Rebuild the click handler only when an input changed or nothing is remembered yet.
					if (anyChanged || remembered == Composer.Companion.a) {
						remembered = new InboxActionCallback(state, callback, context, resources, 3);
						composer.t(remembered);
					}

					// The remembered handler is passed on, so the same instance is reused while
					// none of the four inputs change.
					d1_2.d((kotlin.jvm.functions.Function0)remembered, null, false, null, null, null, PreviewComposables.previewLambda1, composer, 805306368, 510);
				} else {
					composer.H();
				}

				return Unit.INSTANCE;
			}
		}
	}
}
