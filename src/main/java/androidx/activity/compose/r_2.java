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
 * Zero-argument factory selected by c. Kinds 8, 18 and 19 always throw, and every value outside
 * 0–19 yields a new HashSet.
 */
public final class r_2 implements kotlin.jvm.functions.Function0 {
    public final int c;

    public r_2(int kind) {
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
            case 8:
                // Kinds 8, 18 and 19 have no default and end by throwing.
                throw new IllegalStateException("LocalOnboardingChrome not provided");
            case 9:
                return kotlin.Unit.INSTANCE;
            case 10:
                return androidx.compose.runtime.o_2.k(Boolean.FALSE);
            case 11:
                return androidx.compose.runtime.o_2.k(Boolean.TRUE);
            case 12:
                // The class name is the serial name given to the serializer; keep it equal to the
                // destination class.
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination", com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination", com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination.INSTANCE, new Annotation[0]);
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                return kotlin.Unit.INSTANCE;
            case 16:
                return LocalBridgeSetupIntent.createSerializer();
            case 17:
                return new ListSerializer(AuthRequirements.AuthField.AuthFieldSerializer.INSTANCE);
            case 18:
                throw new IllegalStateException("No ThemeSettings provided");
            case 19:
                throw new IllegalStateException(" should not be used in favor of LocalKoinScopeContext");
            default:
                // A new mutable set on each call, never shared between callers.
                return new HashSet();
        }
    }
}
