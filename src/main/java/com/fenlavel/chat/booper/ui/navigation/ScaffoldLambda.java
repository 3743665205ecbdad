/*
 * Replays one InboxAndConversationNavDisplayKt.InboxAndConversationNavDisplay call with the back
 * stack, callback, transition objects, appearance, z0_2 value and bottom-bar flag captured at
 * construction. It carries the same back stack, callback, transition, appearance and z0_2 types
 * that NavDisplayLambda passes to c_2.b, but no scene strategy.
 */
package com.fenlavel.chat.booper.ui.navigation;

import androidx.compose.foundation.layout.z0_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.settings.appearance.AppearanceComposables2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import app.media.util.StringResources;

public final class ScaffoldLambda implements Function2 {
    public final AppearanceComposables2 $appearance;
    public final List $backStack;
    public final SceneTransitionLambda $contentPadding;
    public final SceneEnterTransition $entryDecorator;
    public final boolean $showBottomBar;
    public final Function0 $this_BeeperNav;
    public final z0_2 $this_NavDisplay;

    public ScaffoldLambda(List list, Function0 actionCallback, SceneTransitionLambda sceneTransitionLambda, SceneEnterTransition sceneEnterTransition, AppearanceComposables2 appearanceComposables2, z0_2 navDisplay, boolean z, int i) {
        this.$backStack = list;
        this.$this_BeeperNav = actionCallback;
        this.$contentPadding = sceneTransitionLambda;
        this.$entryDecorator = sceneEnterTransition;
        this.$appearance = appearanceComposables2;
        this.$this_NavDisplay = navDisplay;
        this.$showBottomBar = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 7, not from the caller, so every invoke passes
        // updateChangedFlags(7) to the display however this object was built.
        int changed = StringResources.updateChangedFlags(7);
        InboxAndConversationNavDisplayKt.InboxAndConversationNavDisplay(this.$backStack, this.$this_BeeperNav, this.$contentPadding, this.$entryDecorator, this.$appearance, this.$this_NavDisplay, this.$showBottomBar, composer, changed);
        return Unit.INSTANCE;
    }
}
