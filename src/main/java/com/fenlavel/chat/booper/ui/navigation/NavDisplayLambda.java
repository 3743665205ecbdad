/*
 * Runs one call to androidx.navigation3.ui.c_2.b using a back stack, a callback, a scene strategy,
 * two transition objects, an appearance and a z0_2 value captured at construction. It supplies
 * Modifier.Companion as the modifier and null in the third and fifth positions.
 */
package com.fenlavel.chat.booper.ui.navigation;

import androidx.compose.foundation.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.settings.appearance.AppearanceComposables2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class NavDisplayLambda implements Function2 {
    public final AppearanceComposables2 $appearance;
    public final List $backStack;
    public final SceneTransitionLambda $contentPadding;
    public final SceneEnterTransition $entryDecorator;
    public final ListDetailSceneStrategy $sceneStrategy;
    public final Function0 $this_BeeperNav;
    public final z0_2 $this_NavDisplay;

    /**
     * The field names differ from their types: $this_BeeperNav holds the Function0,
     * $contentPadding holds the SceneTransitionLambda and $entryDecorator holds the
     * SceneEnterTransition.
     */
    public NavDisplayLambda(List list, Function0 actionCallback, ListDetailSceneStrategy listDetailSceneStrategy, SceneTransitionLambda sceneTransitionLambda, SceneEnterTransition sceneEnterTransition, AppearanceComposables2 appearanceComposables2, z0_2 navDisplay) {
        this.$backStack = list;
        this.$this_BeeperNav = actionCallback;
        this.$sceneStrategy = listDetailSceneStrategy;
        this.$contentPadding = sceneTransitionLambda;
        this.$entryDecorator = sceneEnterTransition;
        this.$appearance = appearanceComposables2;
        this.$this_NavDisplay = navDisplay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // This is the skip check in inverted form. With the low bits equal to 2, as for flags 2,
        // shouldExecute gets false, and if it returns false the composer skips the group instead
        // of calling c_2.b.
        if (!composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            androidx.navigation3.ui.c_2.b(this.$backStack, Modifier.Companion, null, this.$this_BeeperNav, null, this.$sceneStrategy, this.$contentPadding, this.$entryDecorator, this.$appearance, this.$this_NavDisplay, composer, 0, 84);
        }
        return Unit.INSTANCE;
    }
}
