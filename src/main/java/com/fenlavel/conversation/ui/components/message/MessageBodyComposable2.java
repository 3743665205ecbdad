/*
 * Lays out one message body by calling MessageContent with the stored values, then adds an expand
 * button when the message carries a social post. On each run it works out an emphasis flag and
 * picks the tap handler from whether the content is hidden. It builds or reuses four callback
 * objects through B and t, rebuilding each one only when a keyed check returns true or the value
 * from B is the Empty sentinel. When s returns false, H is called and none of this runs.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.fenlavel.ai.transcribe.Transcriber;
import com.fenlavel.android.messageformat.MatrixBodyParseResult;
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsActionLambda;
import com.fenlavel.chat.booper.inbox.view.InboxActionLambda;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.ChatPermissions;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.database.persistent.messages.MessageContentType;
import com.fenlavel.database.persistent.messages.MessageEntity2;
import com.fenlavel.formatting.SocialPostMatch;

import kotlinx.collections.immutable.ImmutableList;
import mentions.MentionsPostProcessorHolder;
import app.html.spans.RoomMentionHighlighter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageBodyComposable2 implements kotlin.jvm.functions.Function2 {
    /**
     * Only its pre-formatted body is read here.
     */
    public final ConversationItem.MessageItem stateHolder;
    public final boolean isOwn;
    public final boolean isHighlighted;
    public final MessageEntity2 message;
    /**
     * Its contentHidden value decides which tap handler MessageContent gets, and the object itself
     * is also passed to MessageContent.
     */
    public final ObscureMessageState expandedState;
    public final kotlin.jvm.functions.Function1 onTap;
    /**
     * Only canVoteOnPolls is read from it.
     */
    public final ChatPermissions conversationState;
    /**
     * Goes in as MessageContent's first argument. message, by contrast, drives the emphasis flag
     * and is a key for two of the remembered callbacks.
     */
    public final MessageEntity2 quotedMessage;
    public final RoomMentionHighlighter mediaResolver;
    public final Function3 contentRenderer;
    public final MessageBubbleShape actions;
    public final MentionsPostProcessorHolder mentionsPostProcessorHolder;
    public final MediaInfo layoutSpec;
    public final Transcriber transcriber;
    public final boolean showTimestamp;
    public final kotlin.jvm.functions.Function2 headerContent;
    public final ImmutableList textStyles;
    public final kotlin.jvm.functions.Function2 footerContent;
    public final MessageActions messageActions;
    /**
     * When true, formattedText must be non-null, or invoke throws IllegalStateException.
     */
    public final boolean hasSocialPost;
    public final SocialPostMatch formattedText;
    public final kotlin.jvm.functions.Function2 socialContent;
    /**
     * Together with hoverState, this is captured by both the ChatAccountsActionLambda and the
     * InboxActionLambda, so the two callbacks work on the same pair of state objects.
     */
    public final MutableState selectedState;
    public final MutableState hoverState;

    public MessageBodyComposable2(
            final ConversationItem.MessageItem stateHolder,
            final boolean isOwn,
            final boolean isHighlighted,
            final MessageEntity2 message,
            final ObscureMessageState expandedState,
            final kotlin.jvm.functions.Function1 onTap,
            final ChatPermissions conversationState,
            final MessageEntity2 quotedMessage,
            final RoomMentionHighlighter mediaResolver,
            final Function3 contentRenderer,
            final MessageBubbleShape actions,
            final MentionsPostProcessorHolder mentionsPostProcessorHolder,
            final MediaInfo layoutSpec,
            final Transcriber transcriber,
            final boolean showTimestamp,
            final kotlin.jvm.functions.Function2 headerContent,
            final ImmutableList textStyles,
            final kotlin.jvm.functions.Function2 footerContent,
            final MessageActions messageActions,
            final boolean hasSocialPost,
            final SocialPostMatch formattedText,
            final kotlin.jvm.functions.Function2 socialContent,
            final MutableState selectedState,
            final MutableState hoverState
    ) {
        this.stateHolder = stateHolder;
        this.isOwn = isOwn;
        this.isHighlighted = isHighlighted;
        this.message = message;
        this.expandedState = expandedState;
        this.onTap = onTap;
        this.conversationState = conversationState;
        this.quotedMessage = quotedMessage;
        this.mediaResolver = mediaResolver;
        this.contentRenderer = contentRenderer;
        this.actions = actions;
        this.mentionsPostProcessorHolder = mentionsPostProcessorHolder;
        this.layoutSpec = layoutSpec;
        this.transcriber = transcriber;
        this.showTimestamp = showTimestamp;
        this.headerContent = headerContent;
        this.textStyles = textStyles;
        this.footerContent = footerContent;
        this.messageActions = messageActions;
        this.hasSocialPost = hasSocialPost;
        this.formattedText = formattedText;
        this.socialContent = socialContent;
        this.selectedState = selectedState;
        this.hoverState = hoverState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0 of the Integer is the first argument to s. The second is true unless the low two
        // bits equal 2, so 6 (binary 110) gives false and 7 gives true.
        if (composer.s(((Integer)o2).intValue() & 0x1, (((Integer)o2).intValue() & 0x3) != 0x2)) {
            final MatrixBodyParseResult preFormattedBody = this.stateHolder.getPreFormattedBody();
            final boolean isOwn = this.isOwn;
            final boolean isHighlighted = this.isHighlighted;
            final MessageEntity2 message = this.message;
            // Example: a message that is not your own and not highlighted is emphasized only if
            // its type is CALL_ACTION_MESSAGE.
            final boolean emphasized = isOwn || isHighlighted || message.type == MessageContentType.CALL_ACTION_MESSAGE;
            final ObscureMessageState expandedState = this.expandedState;
            // The value is read once while this block runs, and the choice of handler below rests
            // on that reading.
            final boolean booleanValue = ((Boolean)expandedState.contentHidden.getValue()).booleanValue();
            final Object empty = Composer.Companion.getEmpty();
            final kotlin.jvm.functions.Function1 onTap;
            if (booleanValue) {
                composer.P(456571377);
                final boolean expandedChanged = composer.O(expandedState);
                Object remembered = composer.B();
                // A new y0_2 handler is built and stored when O returns true for expandedState or
                // B yields the Empty sentinel; otherwise the stored instance is reused, so the
                // same object survives across runs.
                if (expandedChanged || remembered == empty) {
                    remembered = new androidx.compose.animation.core.y0_2(expandedState, 12);
                    composer.t(remembered);
                }
                onTap = (kotlin.jvm.functions.Function1)remembered;
                composer.J();
            }
            else {
                // This branch also calls P with its own constant followed by J, so both branches
                // make one P call and one J call; only the hidden branch builds a handler between
                // them.
                composer.P(153280295);
                composer.J();
                // With content visible, the caller's onTap goes through unchanged.
                onTap = this.onTap;
            }
            final boolean canVoteOnPolls = this.conversationState.canVoteOnPolls;
            final Function3 contentRenderer = this.contentRenderer;
            final boolean changed = composer.O(contentRenderer);
            final MessageBubbleShape actions = this.actions;
            final boolean changed2 = composer.O(actions);
            final MessageEntity2 quotedMessage = this.quotedMessage;
            final MutableState mutableState = this.selectedState;
            final MutableState mutableState2 = this.hoverState;
            final Object object = composer.B();
            kotlin.jvm.functions.Function0 contentAction;
            // The only keys are contentRenderer and actions. A change to just the two MutableState
            // references does not build a new lambda, so the reused one keeps the states it
            // captured when it was built.
            if (changed || changed2 || object == empty) {
                contentAction = ((kotlin.jvm.functions.Function0)new ChatAccountsActionLambda(contentRenderer, actions, mutableState, mutableState2, 2));
                composer.t(contentAction);
            }
            else {
                contentAction = (kotlin.jvm.functions.Function0)object;
            }
            final Function3 contentRenderer2 = this.contentRenderer;
            final boolean changed3 = composer.O(contentRenderer2);
            final MessageBubbleShape actions2 = this.actions;
            final boolean changed4 = composer.O(actions2);
            Object object2 = composer.B();
            // Same keys as contentAction, but this produces its own InboxActionLambda over the
            // same renderer, actions and states.
            if (changed3 || changed4 || object2 == empty) {
                object2 = new InboxActionLambda(contentRenderer2, actions2, mutableState, mutableState2);
                composer.t(object2);
            }
            final MessageActions messageActions = this.messageActions;
            // messageActions is checked with D while message is checked with O; if either returns
            // true, or B yields Empty, a new i_2 object is built over both.
            final boolean changed5 = composer.D(messageActions);
            final MessageEntity2 message2 = this.message;
            final boolean changed6 = composer.O(message2);
            Object object3 = composer.B();
            if (changed5 || changed6 || object3 == empty) {
                object3 = new androidx.activity.compose.i_2(messageActions, 11, message2);
                composer.t(object3);
            }
            // The InboxActionLambda object goes in as a Function0 and the i_2 object as a
            // Function1. The 0L, the null and the trailing integer constants are fixed values, not
            // derived from any field, and every argument is matched by position.
            MessageContentKt.MessageContent(quotedMessage, preFormattedBody, this.mediaResolver, emphasized, isHighlighted, 0L, onTap, contentAction, this.mentionsPostProcessorHolder, this.layoutSpec, this.transcriber, this.showTimestamp, this.headerContent, (kotlin.jvm.functions.Function0)object2, null, expandedState, this.textStyles, this.footerContent, (kotlin.jvm.functions.Function1)object3, canVoteOnPolls, composer, 64, 0, 16416);
            // The expand button is handled only after MessageContent has been called, so it comes
            // after the body in call order.
            if (this.hasSocialPost) {
                composer.P(458399633);
                final SocialPostMatch formattedText = this.formattedText;
                // If hasSocialPost is true but formattedText is null, the code ends in the
                // IllegalStateException below rather than skipping the button.
                if (formattedText != null) {
                    final boolean changed7 = composer.O(this.socialContent);
                    final MessageEntity2 message3 = this.message;
                    final boolean changed8 = composer.O(message3);
                    final Object o4 = composer.B();
                    Object expandAction;
                    // Keyed on socialContent and message; the p2_2 object captures both and is
                    // handed to the button as its action.
                    if (changed7 || changed8 || o4 == empty) {
                        final Object messageLambda = new androidx.compose.runtime.p2_2(this.socialContent, 8, message3);
                        composer.t(messageLambda);
                        expandAction = messageLambda;
                    }
                    else {
                        expandAction = o4;
                    }
                    // The null and the trailing 0 are fixed arguments.
                    SocialPostViewsKt.renderExpandButton(formattedText, (kotlin.jvm.functions.Function0)expandAction, null, composer, 0);
                    composer.J();
                }
                else {
                    throw new IllegalStateException("Required value was null.");
                }
            }
            else {
                // With no social post, this branch still makes a P and J pair with its own
                // constant and nothing between them.
                composer.P(458789799);
                composer.J();
            }
        }
        else {
            // Reached when s returns false, which skips the whole body, including every remembered
            // callback.
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
