/*
 * Turns a delimited string of numbers into a list of Long values and passes it, together with
 * roomId and name, as a BatchEvent to the sdk's stateFlow. Parsing happens anew on each invoke,
 * not in the constructor, so a malformed string only fails when the action runs.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParseLongListRequestAction implements Function0 {
    public final FFIBeeperSdk sdk;

    public final String roomId;

    public final String name;

    public final String eventIds;

    public ParseLongListRequestAction(FFIBeeperSdk ffiBeeperSdk, String roomId, String name, String eventIds) {
        this.sdk = ffiBeeperSdk;
        this.roomId = roomId;
        this.name = name;
        this.eventIds = eventIds;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        kotlinx.coroutines.flow.l1_2 flow = this.sdk.stateFlow;
        // eventIds holds numbers joined by "-"
        List parts = kotlin.text.s.L0(this.eventIds, new String[]{"-"}, 6);
        ArrayList arrayList = new ArrayList(kotlin.collections.n_2.i0(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            // Long.parseLong throws NumberFormatException for any piece that is not a decimal
            // long, such as an empty piece or one beyond Long range, so a single bad piece aborts
            // the whole event; for example "5-17" yields [5, 17].
            arrayList.add(Long.valueOf(Long.parseLong((String) it.next())));
        }
        return flow.a(new SdkEvent.BatchEvent(this.roomId, this.name, arrayList));
    }
}
