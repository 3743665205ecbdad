/*
 * Calls SettingsGroupContainer with the stored arguments: the modifier, the leading and trailing
 * three-argument slots, the content lambda, the icon and the list item colors. It passes
 * updateChangedFlags(1) as the flags instead of the incoming integer.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class TopLevelSettingsContentLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final Function3 leading;
    public final ComposableLambdaImpl content;
    public final kotlin.jvm.functions.Function2 icon;
    public final Function3 trailing;
    public final androidx.compose.material3.ListItemColors colors;

    /**
     * The trailing int parameter is not stored in any field, so the call does not depend on it.
     */
    public TopLevelSettingsContentLambda(Modifier modifier, Function3 function3, ComposableLambdaImpl composableLambdaImpl, kotlin.jvm.functions.Function2 function2, Function3 function32, androidx.compose.material3.ListItemColors colors, int i) {
        this.modifier = modifier;
        this.leading = function3;
        this.content = composableLambdaImpl;
        this.icon = function2;
        this.trailing = function32;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // content is held as ComposableLambdaImpl and cast to a two-argument function here,
        // matching the parameter type SettingsGroupContainer takes at this position.
        TopLevelSettingsScreenKt.SettingsGroupContainer(this.modifier, this.leading, (kotlin.jvm.functions.Function2) this.content, this.icon, this.trailing, this.colors, (Composer) obj, app.media.util.StringResources.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
