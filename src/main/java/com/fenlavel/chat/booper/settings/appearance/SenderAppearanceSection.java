/*
 * Two separate pieces of content behind one class, with kind fixed by the constructor used. Kind 0
 * builds a settings page: it passes the sender appearance category resource through ag.m_2.U for
 * the title and gives TitledSettingsPage the back callback and a column built from an
 * AppearanceColumnLambda. That lambda is built over the sender scope, view model, state and both
 * color states. Kind 1 shows an EmojiPanel for the current media item's id, using a float from the
 * constraints object and a remembered EntityExtractionHandler as its callback. The Object fields
 * change meaning with kind, so each branch casts them back to what its constructor stored.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.fenlavel.chat.booper.settings.SettingsScreensKt;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.lightbox.EntityExtractionHandler;
import com.fenlavel.conversation.ui.components.lightbox.MediaItemState;
import com.fenlavel.conversation.ui.components.message.EmojiPanelKt;
import com.fenlavel.datastore.PreferenceScope;

import kotlin.Unit;

public final class SenderAppearanceSection implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * These four fields are typed Object because their contents depend on kind. For kind 1 they
     * hold the callback, constraints, media item state and view model, in that order.
     */
    public final Object onBack;
    public final Object sender;
    public final Object onEdit;
    public final Object state;
    /**
     * color and colorState are used by both kinds. For kind 1, colorState holds the MutableState
     * given as backdrop2.
     */
    public final MutableState color;
    public final State colorState;

    public SenderAppearanceSection(final kotlin.jvm.functions.Function0 onBack, final PreferenceScope.SenderScope sender, final AppearanceSettingsViewModel2 onEdit, final State state, final MutableState color, final State colorState) {
        this.kind = 0;
        this.onBack = onBack;
        this.sender = sender;
        this.onEdit = onEdit;
        this.state = state;
        this.color = color;
        this.colorState = colorState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                if (composer.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
                    final kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)this.onBack;
                    final PreferenceScope.SenderScope sender = (PreferenceScope.SenderScope)this.sender;
                    final AppearanceSettingsViewModel2 onEdit = (AppearanceSettingsViewModel2)this.onEdit;
                    final State state = (State)this.state;
                    final String stringResource = ag.m_2.U(composer, com.fenlavel.android.R.string.pref_category_sender_appearance);
                    // A new AppearanceColumnLambda is built on every executing pass, capturing the
                    // sender, view model, state and both color states, and is wrapped through
                    // k_2.c with the composer.
                    final kotlin.jvm.functions.Function2 content = androidx.compose.runtime.internal.k_2.c(-441915588, new AppearanceColumnLambda(sender, onEdit, state, this.color, this.colorState), composer);
                    // The back callback goes straight to the page, and the null and zero arguments
                    // are left to the page's defaults mask.
                    SettingsScreensKt.TitledSettingsPage(stringResource, onBack, null, null, 0L, 0L, content, composer, 1572864, 60);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // These casts follow the second constructor, which stores its parameters
                // crosswise: constraints in sender, mediaItemState in onEdit, viewModel in state
                // and backdrop2 in colorState.
                final w9.g_2.i_2 callback = (w9.g_2.i_2)this.onBack;
                final androidx.compose.foundation.layout.c0_2 constraints = (androidx.compose.foundation.layout.c0_2)this.sender;
                final MediaItemState mediaItemState = (MediaItemState)this.onEdit;
                final ConversationViewModel viewModel = (ConversationViewModel)this.state;
                final MutableState backdrop2 = (MutableState)this.colorState;
                final Composer composer = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer.shouldExecute((intValue2 & 0x3) != 0x2, intValue2 & 0x1)) {
                    final float width = constraints.f();
                    // mediaItemState.item must be non-null, and its id becomes the panel's fourth
                    // argument.
                    final String id = mediaItemState.item.id;
                    // Both checks run because | does not short-circuit. The handler is rebuilt
                    // when the view model or media item state instance changes, while a change to
                    // color or backdrop2 alone keeps the old handler.
                    final boolean selected = composer.changedInstance(viewModel) | composer.changedInstance(mediaItemState);
                    Object t = composer.rememberedValue();
                    if (selected || t == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        t = new EntityExtractionHandler(this.color, viewModel, mediaItemState, backdrop2);
                        composer.updateRememberedValue(t);
                    }
                    // color is passed to the panel directly and also captured by the handler, so
                    // both work on the same MutableState.
                    EmojiPanelKt.EmojiPanel(callback, this.color, width, id, null, (kotlin.jvm.functions.Function1)t, composer, 48, 16);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * kind is fixed at 1 here and at 0 in the other constructor, so invoke's branch always matches
     * the constructor that built the object.
     */
    public SenderAppearanceSection(final w9.g_2.i_2 callback, final MutableState color, final androidx.compose.foundation.layout.c0_2 constraints, final MediaItemState mediaItemState, final ConversationViewModel viewModel, final MutableState backdrop2) {
        this.kind = 1;
        this.onBack = callback;
        this.color = color;
        this.sender = constraints;
        this.onEdit = mediaItemState;
        this.state = viewModel;
        this.colorState = backdrop2;
    }
}
