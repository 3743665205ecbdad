package androidx.activity.compose;

import androidx.compose.foundation.c2_2;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.qk_2;
import androidx.compose.runtime.n0_2;

import app.auth.AuthRequirements;

import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent;

import defaults.DefaultValue;

import java.lang.annotation.Annotation;
import java.util.HashSet;


import scheduling.SchedulerHolder;

import serialization.ListSerializer;
import serialization.ObjectSerializer;
import serialization.StringSerializer;

/**
 * Kinds of the R8-merged factory r_2 that nothing of the tree builds with a compiling body, kept out of
 * the build (excluded.txt): the tree builds r_2 with 0 (s.kt, out), 5 (a library copy, out) and 20 (part
 * 11's SceneStateSaver); these kinds name classes and members no file or served library holds
 * (defaults.DefaultValue, scheduling.SchedulerHolder, the minified serialization.ListSerializer,
 * ObjectSerializer and StringSerializer, DragGestureDetectorKt.a, DatePickerKt.a, LocalBridgeSetupIntent.createSerializer,
 * and the Kotlin-only names c2_2, qk_2, n0_2 and s.a). r_2.java keeps the other kinds.
 */
public final class r_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;

    public r_2Unbuilt(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                // Kind 0 yields null, so its callers must accept a null result.
                n0_2 current = s.a;
                return null;
            case 1:
                return new DefaultValue();
            case 2:
                return new c2_2(0);
            case 3:
                // Reading these static fields makes Java initialise their classes before the
                // branch returns its value.
                float dragThreshold = DragGestureDetectorKt.a;
                return Boolean.TRUE;
            case 4:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                return SchedulerHolder.instance;
            case 5:
                float datePickerValue = DatePickerKt.a;
                return Float.valueOf(0.0f);
            case 6:
                return new qk_2(null, null, null, null, null, null, null, null, null, null, null, 32767);
            case 7:
                return new ListSerializer(StringSerializer.INSTANCE);
            case 12:
                // The class name is the serial name given to the serializer; keep it equal to the
                // destination class.
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination", com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination", com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination.INSTANCE, new Annotation[0]);
            case 16:
                return LocalBridgeSetupIntent.createSerializer();
            case 17:
                return new ListSerializer(AuthRequirements.AuthField.AuthFieldSerializer.INSTANCE);
            default:
                return null;
        }
    }
}
