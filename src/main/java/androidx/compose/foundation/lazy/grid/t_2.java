package androidx.compose.foundation.lazy.grid;


import app.route.LinkResult;
import app.media.util.BorderKt;
import postprocessors.MentionsPostProcessor;
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2;
import com.fenlavel.datastore.PreferenceScope;
import com.fenlavel.media.sticker.ImagePackUsage;
import kotlin.Unit;
import app.inbox.InboxPreview;

public final class t_2 implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    public t_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.c) {
            case 1: {
                MentionsPostProcessor processor = (MentionsPostProcessor) this.d;
                LinkResult.MxcLink mxcLink = (LinkResult.MxcLink) this.f;
                // Hands the link's url to the processor's mention click handler.
                processor.onMentionClick.invoke(mxcLink.url);
                return Unit.INSTANCE;
            }
            // The preview is passed on as is; this branch adds nothing.
            case 2:
                ((InboxViewModel) this.d).onRoomInvited((InboxPreview) this.f);
                return Unit.INSTANCE;
            case 3:
                ((kotlin.jvm.functions.Function1) this.d).invoke((PopoverKind) this.f);
                return Unit.INSTANCE;
            case 4: {
                AppearanceSettingsViewModel2 viewModel = (AppearanceSettingsViewModel2) this.d;
                PreferenceScope scope = (PreferenceScope) this.f;
                viewModel.onEvent(new AppearanceSettingsViewModel2.AppearanceSettingsEvent.ResetChatCustomizations(scope));
                return Unit.INSTANCE;
            }
            // Every kind of 5 or more lands here.
            default: {
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.d;
                String value = (String) this.f;
                // A null value becomes an empty string before the pack is loaded.
                return BorderKt.loadImagePack(coroutineScope, value == null ? "" : value, ImagePackUsage.CustomEmote);
            }
        }
    }
}
