package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.s3_2;

import com.fenlavel.chat.booper.settings.SettingsScreensKt;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.lightbox.EntityExtractionHandler;
import com.fenlavel.conversation.ui.components.lightbox.MediaItemState;
import com.fenlavel.conversation.ui.components.message.EmojiPanelKt;
import com.fenlavel.datastore.PreferenceScope;

import kotlin.Unit;

/**
 * One class serves two unrelated composable bodies, picked by kind: 0 draws the sender appearance
 * settings page, 1 draws an emoji panel for a media item. The shared fields hold different types
 * per kind, so each must be read only under the kind whose constructor set it.
 */
public final class SenderAppearanceSection implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object onBack;
    public final Object sender;
    public final Object onEdit;
    public final Object state;
    public final l1_2 color;
    public final s3_2 colorState;

    public SenderAppearanceSection(final kotlin.jvm.functions.Function0 onBack, final PreferenceScope.SenderScope sender, final AppearanceSettingsViewModel2 onEdit, final s3_2 state, final l1_2 color, final s3_2 colorState) {
        // Kind 0; the page body below casts the fields back to these constructor types.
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
                // The second argument is true unless the low two bits of intValue are exactly 2,
                // e.g. 2 or 6 give false, while 3 or 7 give true; H is called when s returns
                // false.
                if (composer.s(intValue & 0x1, (intValue & 0x3) != 2)) {
                    final kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)this.onBack;
                    final PreferenceScope.SenderScope sender = (PreferenceScope.SenderScope)this.sender;
                    final AppearanceSettingsViewModel2 onEdit = (AppearanceSettingsViewModel2)this.onEdit;
                    final s3_2 state = (s3_2)this.state;
                    final String stringResource = ag.m_2.U(composer, com.fenlavel.android.R.string.pref_category_sender_appearance);
                    final kotlin.jvm.functions.Function2 content = androidx.compose.runtime.internal.k_2.c(-441915588, new AppearanceColumnLambda(sender, onEdit, state, this.color, this.colorState), composer);
                    SettingsScreensKt.TitledSettingsPage(stringResource, onBack, null, null, 0L, 0L, content, composer, 1572864, 60);
                }
                else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, and only the second constructor, which sets kind
            // 1, fills the fields with these types.
            default: {
                final w9.g_2.i_2 callback = (w9.g_2.i_2)this.onBack;
                final androidx.compose.foundation.layout.c0_2 constraints = (androidx.compose.foundation.layout.c0_2)this.sender;
                final MediaItemState mediaItemState = (MediaItemState)this.onEdit;
                final ConversationViewModel viewModel = (ConversationViewModel)this.state;
                final l1_2 backdrop2 = (l1_2)this.colorState;
                final Composer composer = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer.s(intValue2 & 0x1, (intValue2 & 0x3) != 0x2)) {
                    final float width = constraints.f();
                    final String id = mediaItemState.item.id;
                    // Only viewModel and mediaItemState take part in this check; this.color and
                    // backdrop2 are not compared.
                    final boolean selected = composer.D(viewModel) | composer.D(mediaItemState);
                    Object t = composer.B();
                    // A new handler is built when that check is true or the value read back is
                    // Composer.a_2.a; otherwise the earlier instance is passed on.
                    if (selected || t == Composer.a_2.a) {
                        t = new EntityExtractionHandler(this.color, viewModel, mediaItemState, backdrop2);
                        composer.t(t);
                    }
                    EmojiPanelKt.EmojiPanel(callback, this.color, width, id, null, (kotlin.jvm.functions.Function1)t, composer, 48, 16);
                }
                else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public SenderAppearanceSection(final w9.g_2.i_2 callback, final l1_2 color, final androidx.compose.foundation.layout.c0_2 constraints, final MediaItemState mediaItemState, final ConversationViewModel viewModel, final l1_2 backdrop2) {
        // Kind 1; onBack, sender, onEdit, state and colorState hold the callback, constraints,
        // media item, view model and backdrop.
        this.kind = 1;
        this.onBack = callback;
        this.color = color;
        this.sender = constraints;
        this.onEdit = mediaItemState;
        this.state = viewModel;
        this.colorState = backdrop2;
    }
}
