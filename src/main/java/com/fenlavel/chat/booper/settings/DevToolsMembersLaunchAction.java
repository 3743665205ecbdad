/*
 * Builds a fresh task block from the member DAO and the Context on each run and hands it, with the
 * captured scope, to n1_2.l.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import com.fenlavel.database.persistent.matrix.members.MemberDao;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class DevToolsMembersLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final MemberDao memberDao;
    public final Context context;

    public DevToolsMembersLaunchAction(CoroutineScope coroutineScope, MemberDao memberDao, Context context) {
        this.scope = coroutineScope;
        this.memberDao = memberDao;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every run, so two quick runs each get their own block instance.
        DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$13$1$1 block = new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$13$1$1(this.memberDao, this.context, null);
        n1_2.l(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
