/*
 * Serves two unrelated pieces chosen by kind, sharing Object fields whose types depend on the
 * constructor. Kind 0, from the six-argument constructor, reads the current bubble styles and
 * builds copies whose shape uses rule's Integer as radius when it is set. It remembers the result
 * against the styles and radius, then passes styles.a of it to z_2.a with a
 * SenderAppearanceSection. Kind 1, from the seven-argument constructor, passes its rule, title,
 * other rule, change callback, list and onBack straight to VisibilityRuleMenu.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.message.ChatMessageBubbleStyles;
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyle;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles;
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule;

import java.util.List;

import app.media.util.StringResources;

public final class InboxRuleContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a MutableState for kind 0 and a ChatListVisibilityRule for kind 1. The same split
     * applies to title, otherRule, onChange and list, so reading a field with the other kind's
     * cast throws ClassCastException.
     */
    public final Object rule;
    public final kotlin.jvm.functions.Function0 onBack;
    public final Object title;
    public final Object otherRule;
    public final Object onChange;
    public final Object list;

    public InboxRuleContent(androidx.compose.runtime.MutableState rule, kotlin.jvm.functions.Function0 onBack, com.fenlavel.datastore.PreferenceScope.Entry title, AppearanceSettingsViewModel2 otherRule, androidx.compose.runtime.MutableState onChange, androidx.compose.runtime.MutableState list) {
        this.kind = 0;
        this.rule = rule;
        this.onBack = onBack;
        this.title = title;
        this.otherRule = otherRule;
        this.onChange = onChange;
        this.list = list;
    }

    /**
     * The trailing int is not stored; this constructor always sets kind 1.
     */
    public InboxRuleContent(ChatListVisibilityRule rule, String title, ChatListVisibilityRule otherRule, kotlin.jvm.functions.Function1 onChange, List list, kotlin.jvm.functions.Function0 onBack, int i) {
        this.kind = 1;
        this.rule = rule;
        this.title = title;
        this.otherRule = otherRule;
        this.onChange = onChange;
        this.list = list;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.MutableState rule =
                            (androidx.compose.runtime.MutableState) this.rule;

                    com.fenlavel.datastore.PreferenceScope.Entry title =
                            (com.fenlavel.datastore.PreferenceScope.Entry) this.title;

                    AppearanceSettingsViewModel2 otherRule =
                            (AppearanceSettingsViewModel2) this.otherRule;

                    // Stored as MutableState by the kind 0 constructor but read here only through
                    // the State view.
                    androidx.compose.runtime.State onChange =
                            (androidx.compose.runtime.State) this.onChange;

                    androidx.compose.runtime.State list =
                            (androidx.compose.runtime.State) this.list;

                    Composer composer = (Composer) composerObj;
                    int changedFlags = (Integer) flagsObj;

                    boolean shouldShow =
                            composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1);

                    // When shouldExecute refuses, skipToGroupEnd runs and no styles are read or
                    // remembered.
                    if (shouldShow) {
                        androidx.compose.runtime.n0_2 styles =
                                MessageBubbleStyles.LocalBubbleStyles;

                        ChatMessageBubbleStyles bubbleStyles =
                                MessageBubbleStyles.current(styles, composer);

                        // A null value means no override, so radius falls back to the current
                        // style's cornerRadius. For example 12 gives 12.0f, while null with a
                        // cornerRadius of 16 gives 16.0f.
                        Integer value = (Integer) rule.getValue();
                        float radius = value != null ? value.intValue() : bubbleStyles.style.shape.cornerRadius;

                        // The bitwise | evaluates both changed calls on every pass, unlike ||, so
                        // each comparison is made and stored even when the first already reports a
                        // change.
                        boolean changed =
                                composer.changed(bubbleStyles)
                                        | composer.changed(radius);

                        Object next = composer.rememberedValue();
                        // The copies are rebuilt only when the styles or radius change or nothing
                        // is remembered yet; otherwise the previous ChatMessageBubbleStyles is
                        // reused.
                        if (changed || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            MessageBubbleStyle style =
                                    bubbleStyles.style;

                            // A shape copy carrying radius goes into a style copy, and that style
                            // into a copy of the whole styles object; the other arguments are
                            // passed as they stand.
                            MessageBubbleStyle updatedStyle =
                                    MessageBubbleStyle.withShape(
                                            style,
                                            MessageBubbleShape.copy(
                                                    style.shape,
                                                    null,
                                                    radius,
                                                    1
                                            )
                                    );

                            next = ChatMessageBubbleStyles.copy(
                                    bubbleStyles,
                                    updatedStyle,
                                    null,
                                    null,
                                    null,
                                    null,
                                    62
                            );

                            composer.updateRememberedValue(next);
                        }

                        ChatMessageBubbleStyles updatedBubbleStyles =
                                (ChatMessageBubbleStyles) next;

                        // SenderAppearanceSection receives this.onBack unchanged, while the other
                        // arguments are the casts made above.
                        androidx.compose.runtime.z_2.a(
                                styles.a(updatedBubbleStyles),
                                androidx.compose.runtime.internal.k_2.c(
                                        -21331404,
                                        new SenderAppearanceSection(
                                                this.onBack,
                                                title,
                                                otherRule,
                                                onChange,
                                                rule,
                                                list
                                        ),
                                        composer
                                ),
                                composer,
                                56
                        );
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }

            default:
                {
                    ChatListVisibilityRule rule =
                            (ChatListVisibilityRule) this.rule;

                    String title =
                            (String) this.title;

                    ChatListVisibilityRule otherRule =
                            (ChatListVisibilityRule) this.otherRule;

                    kotlin.jvm.functions.Function1 onChange =
                            (kotlin.jvm.functions.Function1) this.onChange;

                    List list =
                            (List) this.list;

                    Composer composer = (Composer) composerObj;

                    ((Integer) flagsObj).intValue();

                    // The caller's flags are unboxed and dropped; VisibilityRuleMenu gets its mask
                    // from updateChangedFlags(7).
                    int changedFlags =
                            StringResources.updateChangedFlags(7);

                    com.fenlavel.inbox4.ui.InboxMenus.VisibilityRuleMenu(
                            rule,
                            title,
                            otherRule,
                            onChange,
                            list,
                            this.onBack,
                            composer,
                            changedFlags
                    );

                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
