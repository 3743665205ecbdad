package androidx.navigation3.ui;

import android.media.AudioAttributes;

import androidx.compose.animation.core.RepeatMode;

import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$NetworkCardKt;
import com.fenlavel.chat.booper.connect.ui.sheet.ComposableSingletons$RemoveAccountBottomSheetKt;
import com.fenlavel.chat.booper.ipc.IPCEvent;
import com.fenlavel.chat.booper.json.accountdata.StickerImage;
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination;
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination;
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.bridges.DeviceStateType;
import com.fenlavel.database.persistent.inboxrules.NotificationRule;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.database.persistent.matrix.rooms.MemberAction;
import com.fenlavel.database.persistent.matrix.rooms.StateFeatures;
import com.fenlavel.media.sticker.ImagePackUsage;

import app.ui.compose.ComponentRegistrar2;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.text.CharDirectionality;

import serializers.ListSerializer;
import serializers.MapSerializer;
import serializers.SealedClassSerializer;
import serializers.StringSerializer;

// Library branches of the R8-merged holder a_2 (navigation3.ui), kept out of the build (excluded.txt):
// case 23 is kotlin's CharDirectionality lookup and case 20 maps-compose's default value; the served
// artifacts hold them. a_2.java keeps the app's cases.
public final class a_2Library implements Function0 {
    public final int c;

    public a_2Library(int selector) {
        // The selector is not checked here. An unknown value only fails later, when invoke runs.
        this.c = selector;
    }

    // Each selector value stands for a separate lambda body.
    @Override
    public final Object invoke() {
        Object serializable;
        Object kSerializer;
        // Selectors 0 and 24 throw IllegalStateException. So does any value outside 0..25, which
        // hits the default message. None of these return a value.
        switch (this.c) {
            case 23: {
                kSerializer = CharDirectionality.a();
                break;
            }
            case 20: {
                kSerializer = com.google.maps.android.compose.a_2.a_3.a();
                break;
            }
            default: {
                throw new IllegalStateException(String.valueOf(this.c));
            }
        }
        return kSerializer;
    }
}
