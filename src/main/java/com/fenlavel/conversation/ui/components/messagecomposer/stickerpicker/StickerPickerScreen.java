/*
 * Captures all arguments of a StickerPicker call and replays them when invoke runs. Data moves one
 * way: constructor parameters go to final fields, fields go to locals in invoke, and locals go to
 * StickerPickerKt.StickerPicker in that order, followed by the supplied Composer. The four
 * trailing ints split into three changed groups, each passed through updateChangedFlags, and
 * defaultFlags, which is forwarded untouched.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;

import kotlin.jvm.functions.Function3;

/**
 * Re-invokes StickerPicker with the 26 values captured at construction. The argument order
 * must match that function's parameter list exactly. Several neighbouring parameters share a type
 * (booleans, Function1, Function2, Function3), so a swap still compiles but wires the wrong value.
 */
public final class StickerPickerScreen implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final kotlinx.collections.immutable.ImmutableList stickers;
    public final float width;
    public final float height;
    public final ImagePackUsage usage;
    public final boolean showHeader;
    public final boolean isEnabled;
    public final boolean showAddButton;
    public final String searchQuery;
    public final boolean isSearching;
    public final String title;
    public final boolean showEmpty;
    public final kotlin.jvm.functions.Function5 onSticker;
    /**
     * header, footer and emptyContent are all Function2 and sit at positions 14, 16 and 17 of the
     * call, so exchanging any two of them still compiles.
     */
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function2 footer;
    public final kotlin.jvm.functions.Function2 emptyContent;
    /**
     * Filled from the Function4 constructor parameter named avatarAction. The field and parameter
     * names differ, so match by position, not by name.
     */
    public final kotlin.jvm.functions.Function4 onDismiss;
    public final Function3 itemContent;
    /**
     * Filled from the Function0 parameter actionCallback and passed as the 20th argument, just
     * before isDismissible.
     */
    public final kotlin.jvm.functions.Function0 onClose;
    public final boolean isDismissible;
    public final kotlin.jvm.functions.Function1 onPick;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final boolean isLoading;
    public final boolean isCompact;
    public final Function3 trailingContent;
    /**
     * changedFlags, changedFlags1 and changedFlags2 come from the constructor's i, i2 and i3 in
     * that order, and i4 becomes defaultFlags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Parameter order: modifier, list, two floats, ImagePackUsage, three booleans, String,
     * boolean, String, boolean, Function5, Function2, Function1, two Function2, Function4,
     * Function3, Function0, boolean, two Function1, two booleans, Function3, then four ints.
     * Adding a parameter means changing this list, the fields, the locals and the call together.
     */
    public StickerPickerScreen(Modifier modifier, kotlinx.collections.immutable.ImmutableList immutableList2, float width, float height, ImagePackUsage imagePackUsage, boolean showHeader, boolean isEnabled, boolean showAddButton, String str, boolean isSearching, String str2, boolean showEmpty, kotlin.jvm.functions.Function5 stickerCallback, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function2 function23, kotlin.jvm.functions.Function4 avatarAction,
        Function3 function3, kotlin.jvm.functions.Function0 actionCallback,
        boolean isDismissible, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, boolean isLoading,
        boolean isCompact, Function3 function32, int i, int i2, int i3, int i4) {
        this.modifier = modifier;
        this.stickers = immutableList2;
        this.width = width;
        this.height = height;
        this.usage = imagePackUsage;
        this.showHeader = showHeader;
        this.isEnabled = isEnabled;
        this.showAddButton = showAddButton;
        this.searchQuery = str;
        this.isSearching = isSearching;
        this.title = str2;
        this.showEmpty = showEmpty;
        this.onSticker = stickerCallback;
        this.header = function2;
        this.onQueryChange = function1;
        this.footer = function22;
        this.emptyContent = function23;
        this.onDismiss = avatarAction;
        this.itemContent = function3;
        this.onClose = actionCallback;
        this.isDismissible = isDismissible;
        this.onPick = function12;
        this.onRetry = function13;
        this.isLoading = isLoading;
        this.isCompact = isCompact;
        this.trailingContent = function32;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        // Only the first group gets bit 0 forced on. For example, changedFlags 8 goes in as 9,
        // while changedFlags1 and changedFlags2 pass through updateChangedFlags without the extra
        // bit.
        int $changed = StringResources.updateChangedFlags(this.changedFlags | 1);
        int $changed1 = StringResources.updateChangedFlags(this.changedFlags1);
        int $changed2 = StringResources.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        kotlinx.collections.immutable.ImmutableList immutableList2 = this.stickers;
        float width = this.width;
        float height = this.height;
        ImagePackUsage imagePackUsage = this.usage;
        boolean showHeader = this.showHeader;
        boolean isEnabled = this.isEnabled;
        boolean showAddButton = this.showAddButton;
        String str = this.searchQuery;
        boolean isSearching = this.isSearching;
        String str2 = this.title;
        boolean showEmpty = this.showEmpty;
        kotlin.jvm.functions.Function5 stickerCallback = this.onSticker;
        kotlin.jvm.functions.Function2 function2 = this.header;
        kotlin.jvm.functions.Function1 function1 = this.onQueryChange;
        kotlin.jvm.functions.Function2 function22 = this.footer;
        kotlin.jvm.functions.Function2 function23 = this.emptyContent;
        kotlin.jvm.functions.Function4 avatarAction = this.onDismiss;
        Function3 function3 = this.itemContent;
        kotlin.jvm.functions.Function0 actionCallback = this.onClose;
        boolean isDismissible = this.isDismissible;
        kotlin.jvm.functions.Function1 function12 = this.onPick;
        kotlin.jvm.functions.Function1 function13 = this.onRetry;
        boolean isLoading = this.isLoading;
        boolean isCompact = this.isCompact;
        Function3 function32 = this.trailingContent;
        // The Composer follows the 26 content arguments and precedes $changed, $changed1,
        // $changed2 and defaultFlags. A mismatch in count or order against StickerPicker's
        // parameters would pass values to the wrong slots.
        StickerPickerKt.StickerPicker(modifier, immutableList2, width, height, imagePackUsage, showHeader, isEnabled, showAddButton, str, isSearching, str2, showEmpty, stickerCallback, function2, function1, function22, function23, avatarAction, function3, actionCallback, isDismissible, function12, function13, isLoading, isCompact, function32, composer, $changed, $changed1, $changed2, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
