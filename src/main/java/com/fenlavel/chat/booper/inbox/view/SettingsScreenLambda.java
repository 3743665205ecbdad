/*
 * Replays one of two composable calls, chosen by kind, from three generic fields. Kind 0 casts
 * them to a Modifier, a SectionHeader.Style and a Function3 and calls
 * SectionHeaderKt.SectionHeader. Any other kind casts them to a DevToolsSection, a SharedViewModel
 * and a Function1 and calls DevToolsScreenKt.DevToolsScreen. Both branches pass defaults
 * unchanged, with flags built from changed with bit 0 set.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.settings.DevToolsScreenKt;
import com.fenlavel.chat.booper.settings.DevToolsSection;
import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.media.util.StringResources;

public final class SettingsScreenLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final Object subject;
    public final Object argument;
    public final Function content;
    public final int changed;
    /**
     * Passed unchanged as the last argument to whichever composable is called.
     */
    public final int defaults;

    /**
     * Callers must pair kind with matching argument types; a mismatch compiles but throws
     * ClassCastException on the first invoke.
     */
    public SettingsScreenLambda(Object subject, Object argument, Function content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.subject;
                SectionHeader.Style style = (SectionHeader.Style) this.argument;
                Function3 body = (Function3) this.content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // For example, a stored changed of 6 reaches StringResources.updateChangedFlags as
                // 7.
                SectionHeaderKt.SectionHeader(modifier, style, body, composer, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                DevToolsSection section = (DevToolsSection) this.subject;
                SharedViewModel viewModel = (SharedViewModel) this.argument;
                Function1 onNavigate = (Function1) this.content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DevToolsScreenKt.DevToolsScreen(section, viewModel, onNavigate, composer, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
