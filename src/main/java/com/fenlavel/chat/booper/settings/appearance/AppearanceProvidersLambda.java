/*
 * Composable body that installs two composition locals and then composes the appearance settings
 * content beneath them. The preference scope is bound to LocalPrefScope, and an avatar shape
 * remembered from that same scope is bound to LocalAvatarShape. As a result, the nested
 * AppearanceSettingsContent, built from all six captured fields, reads both locals from one scope.
 * Nothing is composed when the changed flags allow skipping.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.fenlavel.avatars.AvatarShapePrefsKt;
import com.fenlavel.chat.booper.ui.navigation.NavigationState;
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.BooperDataStore;
import com.fenlavel.datastore.PreferenceScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AppearanceProvidersLambda implements Function2 {
    public final PreferenceScope preferenceScope;
    public final Function0 onAction;
    public final NewAppearanceDestination destination;
    public final NavigationState navigationState;
    public final AppearanceSettingsViewModel viewModel;
    public final BooperDataStore dataStore;

    public AppearanceProvidersLambda(PreferenceScope preferenceScope, Function0 onAction, NewAppearanceDestination destination, NavigationState navigationState, AppearanceSettingsViewModel viewModel, BooperDataStore dataStore) {
        this.preferenceScope = preferenceScope;
        this.onAction = onAction;
        this.destination = destination;
        this.navigationState = navigationState;
        this.viewModel = viewModel;
        this.dataStore = dataStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed; in that case, if the composer permits
        // skipping, the body is passed over with skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            ProvidedValue[] providedValues = new ProvidedValue[2];
            ProvidableCompositionLocal prefScopeLocal = BeeperPrefComposableKt.LocalPrefScope;
            PreferenceScope preferenceScope = this.preferenceScope;
            providedValues[0] = prefScopeLocal.a(preferenceScope);
            // rememberAvatarShape runs with this composer, so its remembered result is tied to
            // this position in the composition and is rebuilt from preferenceScope there.
            providedValues[1] = AvatarShapePrefsKt.LocalAvatarShape.a(AvatarShapePrefsKt.rememberAvatarShape(preferenceScope, composer, 0));
            // The content lambda is wrapped through ComposableLambdaKt.c with a fixed key, so the
            // same group is found again on recomposition and the provided values apply only inside
            // it.
            CompositionLocalKt.CompositionLocalProvider(providedValues,
                    ComposableLambdaKt.c(-835590423, new AppearanceSettingsContent(preferenceScope, onAction, destination, navigationState, viewModel, dataStore), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
