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

// App cases of the R8-merged holder t_2 (lazy grid) that nothing constructs (LambdaDispatcher3's
// case 7 builds its case 2), kept out of the build (excluded.txt): case 1 (a mention link click,
// over route.LinkResult and a MentionsPostProcessor.onMentionClick that no file holds), case 4 (an
// appearance reset event AppearanceSettingsViewModel2 doesn't declare) and the last (an image pack
// load through media.util.BorderKt, which no file holds). t_2.java keeps the other cases.
public final class t_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    public t_2Unbuilt(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 1: {
                MentionsPostProcessor processor = (MentionsPostProcessor) this.d;
                LinkResult.MxcLink mxcLink = (LinkResult.MxcLink) this.f;
                // Hands the link's url to the processor's mention click handler.
                processor.onMentionClick.invoke(mxcLink.url);
                return Unit.INSTANCE;
            }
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
