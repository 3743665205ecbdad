package androidx.activity.compose;

import androidx.compose.runtime.t3_2;

import com.fenlavel.chat.booper.connect.model.DynamicAuthData;
import com.fenlavel.chat.booper.conversation.linkpreview.OembedProvider;
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.media.klipy.SearchItem;

import app.ui.design.HapticFeedback;
import app.ui.design.StateCache;


import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

// App cases of the R8-merged holder n_2 (activity.compose) that nothing constructs (the app builds
// its cases 5, 12 and 18), kept out of the build (excluded.txt): they name serializers and members no
// file of the tree holds (DynamicAuthData.extraFieldsSerializer, OembedEndpoint's serializer,
// SearchItem.Serializer, app.ui.design.StateCache over the minified t3_2). n_2.java keeps the other
// cases.
public final class n_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;

    public n_2Unbuilt(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 2:
                return DynamicAuthData.extraFieldsSerializer();
            case 3:
                // Each call builds a new list serializer around the shared element serializer
                // instance.
                return new ArrayListSerializer(OembedProvider.OembedEndpoint.OembedEndpointSerializer.INSTANCE);
            case 16:
                return new ArrayListSerializer(SearchItem.Serializer.INSTANCE);
            case 17:
                // Reading the static field makes Java initialise StateCache before the no-op
                // feedback is returned.
                t3_2 state = StateCache.cachedState;
                return HapticFeedback.NoOpHapticFeedback.INSTANCE;
        }
    }
}
