/*
 * Does one of four things depending on variant, with primary and secondary holding that variant's
 * two inputs. Variant 0 sends a color state's current value to a function. Variant 1 shares
 * database statistics as JSON text. Variant 2 runs an action and then sets a flag state to false.
 * Any other value counts quick successive taps.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;
import android.content.Intent;

public final class SettingsMiscActionLambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public SettingsMiscActionLambda(Object obj, int i, Object obj2) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.primary).invoke(new androidx.compose.ui.graphics.Color(((androidx.compose.ui.graphics.Color) ((androidx.compose.runtime.MutableState) this.secondary).getValue()).a));
                return kotlin.Unit.INSTANCE;
            case 1:
                com.fenlavel.database.persistent.system.DbStatsSnapshot dbStatsSnapshot = (com.fenlavel.database.persistent.system.DbStatsSnapshot) this.primary;
                Context context = (Context) this.secondary;
                // The snapshot is encoded with DbStatsSnapshot's generated serializer through a
                // JSON format made by JsonFormats.create.
                String statsJson = json.JsonFormats.create(new androidx.compose.animation.core.n2_2(14)).encodeToString(com.fenlavel.database.persistent.system.DbStatsSnapshot.Companion.serializer(), dbStatsSnapshot);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", statsJson);
                // The plain-text send intent is wrapped in a chooser titled "Share DB stats", so
                // the user picks which app receives the JSON.
                context.startActivity(Intent.createChooser(intent, "Share DB stats"));
                return kotlin.Unit.INSTANCE;
            case 2:
                ((kotlin.jvm.functions.Function0) this.primary).invoke();
                ((androidx.compose.runtime.MutableState) this.secondary).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableLongState mutableLongState = (androidx.compose.runtime.MutableLongState) this.primary;
                androidx.compose.runtime.MutableIntState mutableIntState = (androidx.compose.runtime.MutableIntState) this.secondary;
                // Example: with a previous tap at 1000 and now 1400, the 400 ms gap counts the
                // tap. At 1600 instead, the 600 ms gap zeroes both states, so that tap adds
                // nothing and the next tap starts a new count.
                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 500 ms of the previous one are counted; a slower tap resets the counter.
                if (mutableLongState.n() == 0 || currentTimeMillis - mutableLongState.n() <= 500) {
                    mutableLongState.D(currentTimeMillis);
                    mutableIntState.h(mutableIntState.y() + 1);
                } else {
                    mutableLongState.D(0);
                    mutableIntState.h(0);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
