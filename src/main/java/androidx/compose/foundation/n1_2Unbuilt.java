package androidx.compose.foundation;

import android.os.Build;
import android.util.Log;

import androidx.window.core.VerificationMode;
import androidx.window.extensions.area.WindowAreaComponent;

import coil3.compose.LocalAsyncImagePreviewHandlerKt;

import com.fenlavel.chat.booper.bridges.api.SignalContactListResponse;
import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$NetworkCardKt;
import com.fenlavel.chat.booper.connect.ui.sheet.ComposableSingletons$RemoveAccountBottomSheetKt;
import com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;

import java.lang.annotation.Annotation;

import serializers.ListSerializer;
import serializers.ObjectSerializer;
import shapes.BubbleShape;
import windowcore.ExtensionsConfig;
import windowcore.ExtensionsUtil;

// App cases of the R8-merged holder n1_2 that nothing constructs (CompositionStatics builds its last
// case, the ReminderDialogViewModel local's default), kept out of the build (excluded.txt): they name
// classes and members no file of the tree holds (m1_2, shapes.BubbleShape, serializers.*, connect's
// ComposableSingletons of NetworkCard and RemoveAccountBottomSheet, MessageBubbleStyles'
// LocalMessageBubbleStyle). n1_2.java keeps the other cases.
public final class n1_2Unbuilt implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction. Only 0 to 16 select a value; any other index throws.
     */
    public final int c;

    public n1_2Unbuilt(int caseIndex) {
        this.c = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                return new m1_2();
            case 3:
                return new BubbleShape(48);
            case 6:
                return new ListSerializer<>(SignalContactListResponse.SignalContact.SignalContactSerializer.INSTANCE);
            case 7:
                return ComposableSingletons$NetworkCardKt.getCardContent();
            case 8:
                return ComposableSingletons$RemoveAccountBottomSheetKt.getSheetContent();
            case 9:
                // Serializer for the singleton destination, under the given serial name and with
                // no annotations.
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination", AllLabelIconsDestination.INSTANCE, new Annotation[0]);
            case 12: {
                // As in case 2, the field is read only for its class; the value is null.
                androidx.compose.runtime.n0_2 ignored = MessageBubbleStyles.LocalMessageBubbleStyle;
                return null;
            }
        }
        throw new IllegalStateException("Unknown case " + c);
    }
}
