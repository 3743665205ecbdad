/*
 * Stores the twenty-one arguments and three masks of one MessageTextContent call, and replays that
 * call when invoked. The constructor is the only writer of the fields. invoke reads them, derives
 * two changed masks and passes everything back with the supplied composer, so the argument order
 * in that call must follow MessageTextContent's parameter list. The fields are declared in a
 * different order from the call, so adding a parameter means updating the constructor, the field
 * list and the call together.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.foundation.layout.t2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;

import app.media.util.StringResources;

import com.fenlavel.android.messageformat.MatrixBodyParseResult;
import com.fenlavel.database.persistent.messages.MessageExpiryEntity;

public final class TextContentWithStyleLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $actions;
    public final t2_2 $contentPadding;
    public final q0_2 $contentStyle;
    /**
     * senderColor and endColor are both long and sit next to each other in the call, sender first.
     * Swapping them would still compile.
     */
    public final long $endColor;
    public final kotlin.jvm.functions.Function1 $onClick;
    /**
     * heightThreshold and widthThreshold are two ints passed side by side, height before width.
     * The types cannot catch a swap, so keep this order in both the constructor and the call.
     */
    public final int $heightThreshold;
    public final int $widthThreshold;
    public final boolean $isDeleted;
    public final boolean $isEdited;
    public final boolean $isOutgoing;
    public final boolean $isSelected;
    public final String $label;
    public final String $linkColorValue;
    public final MatrixBodyParseResult $parsedBody;
    public final kotlin.jvm.functions.Function1 $onSelectionChange;
    public final long $senderColor;
    public final boolean $showTimestamp;
    public final MessageExpiryEntity $storedMessage;
    public final kotlin.jvm.functions.Function1 $onTextLayout;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Modifier $modifier;
    /**
     * A Function2 argument passed on unchanged as the last value before the composer.
     */
    public final kotlin.jvm.functions.Function2 $text;

    public TextContentWithStyleLambda(
        Modifier modifier,
        MatrixBodyParseResult parsedBody,
        String linkColorValue,
        boolean isOutgoing,
        boolean isSelected,
        boolean isEdited,
        boolean isDeleted,
        MessageExpiryEntity storedMessage,
        boolean showTimestamp,
        kotlin.jvm.functions.Function1 onClick,
        int heightThreshold,
        int widthThreshold,
        q0_2 contentStyle,
        long senderColor,
        long endColor,
        t2_2 contentPadding,
        String label,
        kotlin.jvm.functions.Function0 actions,
        kotlin.jvm.functions.Function1 onSelectionChange,
        kotlin.jvm.functions.Function1 onTextLayout,
        kotlin.jvm.functions.Function2 text,
        int changed,
        int changed1,
        int defaults
    ) {
        this.$modifier = modifier;
        this.$parsedBody = parsedBody;
        this.$linkColorValue = linkColorValue;
        this.$isOutgoing = isOutgoing;
        this.$isSelected = isSelected;
        this.$isEdited = isEdited;
        this.$isDeleted = isDeleted;
        this.$storedMessage = storedMessage;
        this.$showTimestamp = showTimestamp;
        this.$onClick = onClick;
        this.$heightThreshold = heightThreshold;
        this.$widthThreshold = widthThreshold;
        this.$contentStyle = contentStyle;
        this.$senderColor = senderColor;
        this.$endColor = endColor;
        this.$contentPadding = contentPadding;
        this.$label = label;
        this.$actions = actions;
        this.$onSelectionChange = onSelectionChange;
        this.$onTextLayout = onTextLayout;
        this.$text = text;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        // Only the first mask gets bit 0, so $$changed = 0x10 goes in as 0x11.
        int updateChangedFlags = StringResources.updateChangedFlags(this.$$changed | 1);
        // The second mask covers the later parameters and is passed through without bit 0.
        int updateChangedFlags2 = StringResources.updateChangedFlags(this.$$changed1);
        // $$default is forwarded untouched, so parameters defaulted in the first call stay
        // defaulted on replay.
        TextContent2Kt.MessageTextContent(this.$modifier, this.$parsedBody, this.$linkColorValue, this.$isOutgoing, this.$isSelected, this.$isEdited, this.$isDeleted, this.$storedMessage, this.$showTimestamp, this.$onClick, this.$heightThreshold, this.$widthThreshold, this.$contentStyle, this.$senderColor, this.$endColor, this.$contentPadding, this.$label, this.$actions, this.$onSelectionChange, this.$onTextLayout, this.$text, composer, updateChangedFlags, updateChangedFlags2, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
