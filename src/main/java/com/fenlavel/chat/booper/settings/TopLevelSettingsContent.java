/*
 * Two composables share one Function2 class, chosen by the constructor. Kind 0 holds the settings,
 * user profile and subscription view models, a navigation Function1 and a click callback, and
 * calls TopLevelSettingsScreenKt.TopLevelSettingsScreen. Kind 1 holds a title, a subtitle,
 * SubscriptionInfo and an AvatarType, and builds a top bar: an optional title lambda, a lambda
 * built from the subtitle, subscription and click callback, and an avatar lambda, all passed to
 * androidx.compose.material3.ia_2.a with SettingsTopBarDefaults.colors. The onClick field serves
 * both kinds.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.billing.ManageSubscriptionsViewModel;
import com.fenlavel.billing.SubscriptionInfo;

import kotlin.Unit;

public final class TopLevelSettingsContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * first to fourth are untyped slots whose meaning depends on kind; invoke casts them back, so
     * their types must match the constructor that set kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * In this form the Function1 sits in fourth, and the int argument is not stored.
     */
    public TopLevelSettingsContent(SettingsViewModel viewModel, UserProfileViewModel userProfileViewModel, ManageSubscriptionsViewModel manageSubscriptionsViewModel, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback, int i) {
        this.kind = 0;
        this.first = viewModel;
        this.second = userProfileViewModel;
        this.third = manageSubscriptionsViewModel;
        this.fourth = function1;
        this.onClick = actionCallback;
    }

    /**
     * In this form fourth holds the AvatarType, while onClick is still the Function0.
     */
    public TopLevelSettingsContent(String str, String str2, SubscriptionInfo subscriptionInfo, kotlin.jvm.functions.Function0 actionCallback, AvatarType avatarType) {
        kind = 1;
        first = str;
        second = str2;
        third = subscriptionInfo;
        onClick = actionCallback;
        fourth = avatarType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the top-bar branch; the constructors set only 0 or 1.
        switch (this.kind) {
            case 0:
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.first;
                UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.second;
                ManageSubscriptionsViewModel manageSubscriptionsViewModel = (ManageSubscriptionsViewModel) this.third;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                kotlin.jvm.functions.Function0 actionCallback = this.onClick;
                // The flags are fixed by ag.m_2.Z(1), and the Integer argument is only
                // null-checked above.
                int i = ag.m_2.Z(1);
                TopLevelSettingsScreenKt.TopLevelSettingsScreen(settingsViewModel, userProfileViewModel, manageSubscriptionsViewModel, function1, actionCallback, composer, i);
                return Unit.INSTANCE;

            default:
                String title = (String) this.first;
                String subtitle = (String) this.second;
                SubscriptionInfo subscriptionInfo = (SubscriptionInfo) this.third;
                AvatarType avatarType = (AvatarType) this.fourth;
                Composer composer2 = (Composer) obj;
                int dirty = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits equal 2; for example
                // dirty 2 gives false and dirty 3 gives true, and a false result skips the whole
                // body.
                if (composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
                    ComposableLambdaImpl composableLambdaImpl;
                    // The title slot is only composed when a title is present
                    if (title == null) {
                        // Opening and closing an empty group with its own key keeps the no-title
                        // case apart from the title case, and the title slot is left null.
                        composer2.startReplaceGroup(70968065);
                        composer2.endReplaceGroup();
                        composableLambdaImpl = null;
                    } else {
                        composer2.startReplaceGroup(70968066);
                        // The title is handed to a SettingsTextContent with 0 as its second
                        // argument, and the result becomes the third argument of the top-bar call.
                        composableLambdaImpl = androidx.compose.runtime.internal.k_2.c(669823834, new SettingsTextContent(title, 0), composer2);
                        composer2.endReplaceGroup();
                    }
                    // The subtitle lambda is passed first, null second, the optional title third
                    // and the avatar lambda fourth, followed by the colours, two zero floats, the
                    // composer and fixed flags.
                    androidx.compose.material3.ia_2.a(androidx.compose.runtime.internal.k_2.c(-1694981451,
                            new androidx.compose.foundation.text.input.internal.selection.f_2(subtitle, 2, subscriptionInfo, this.onClick), composer2),
                            null, composableLambdaImpl,
                            androidx.compose.runtime.internal.k_2.c(-747193927,
                            new androidx.compose.material.e1_2(avatarType, 4), composer2), SettingsTopBarDefaults.colors(composer2), 0.0F, 0.0F, composer2, 24582);
                } else {
                    // Taken when the dirty check fails, so none of the three lambdas is built.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
