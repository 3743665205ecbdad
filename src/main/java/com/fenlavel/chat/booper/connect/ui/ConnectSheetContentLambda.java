/*
 * Captures the arguments of one of two sheet composables so they can run later as a Function2 of
 * Composer and change bits. Kind 0, from the seven-argument constructor, calls
 * SetupNetworkSheetContent with the connect view model and sheet state. Kind 1, from the
 * eight-argument constructor, calls OptionPromptSheetContent with a content lambda and an options
 * map. viewModelOrContent and extra hold different types per kind, so invoke casts them.
 */
package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;

import common.ComposeFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

import kotlin.Unit;

import optionprompt.OptionPromptSheetKt;

public final class ConnectSheetContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object viewModelOrContent;
    public final boolean flag;
    public final int index;
    public final Object extra;
    public final Function1 onEvent;
    public final int count;

    public ConnectSheetContentLambda(Modifier modifier, Function2 content, boolean z, int index, Map map, Function1 function1, int flags, int count) {
        this.kind = 1;
        this.modifier = modifier;
        this.viewModelOrContent = content;
        this.flag = z;
        this.index = index;
        this.extra = map;
        this.onEvent = function1;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The caller's change bits are passed through unchanged, after the index and count
                // stored at construction.
                return SetupNetworkSheetKt.SetupNetworkSheetContent(this.modifier, this.flag, (ConnectViewModel) this.viewModelOrContent, (ConnectSheetState) this.extra, this.onEvent, this.index, this.count, (Composer) obj, ((Integer) obj2).intValue());
            default:
                {
                    Function2 content = (Function2) this.viewModelOrContent;
                    Map options = (Map) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Kind 1 ignores the incoming bits apart from the null check above and uses
                    // updateChangedFlags(49); count is passed last, after the change flags.
                    int changed = ComposeFlags.updateChangedFlags(49);
                    OptionPromptSheetKt.OptionPromptSheetContent(this.modifier, content, this.flag, this.index, options, this.onEvent, composer, changed, this.count);
                    return Unit.INSTANCE;
                }
        }
    }

    public ConnectSheetContentLambda(Modifier modifier, boolean z, ConnectViewModel connectViewModel, ConnectSheetState connectSheetState, Function1 function1, int index, int count) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = z;
        this.viewModelOrContent = connectViewModel;
        this.extra = connectSheetState;
        this.onEvent = function1;
        this.index = index;
        this.count = count;
    }
}
