/*
 * Defines one class that stores a target d and a case c and implements listener interfaces for a
 * compose map, a media session and a player. Each override casts d to the type it needs. Only h
 * and invoke branch on c. In h, case 6 passes d as an ImmutableList to session.m, and other cases
 * delegate to x_2.j3 with d as the nested callback. In invoke, case 0 forwards a player field and
 * other cases forward the session's C.
 */
package androidx.media3.exoplayer

import android.os.RemoteException
import androidx.media3.session.s
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerLambda
import com.google.common.collect.ImmutableList
import java.util.ArrayList

// Shared callback class; c selects which callback case this instance serves.
class h0_2(o: Any?, i: Int) : m5.n_2.a_2<Any?>, ph.f_2<Any?>, ih.b_2.h_2, androidx.media3.session.k_2.c_2,
    androidx.media3.session.t_2.g_2, androidx.media3.session.x_2.e_2<Any?, s> {
    @JvmField
    val c: Int = i

    @JvmField
    val d: Any? = o

    /**
     * Forwards the value unchanged to the ComposerLambda held in d.
     */
    override fun a(o: Any?) {
        (d as ComposerLambda).invoke(o)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(marker: kh.g_2) {
        // Walks the map's nodes in list order. Only a k1_2 node whose b equals the clicked marker
        // can handle the click.
        for (node in (d as com.google.maps.android.compose.q_2).g as ArrayList<com.google.maps.android.compose.a0_2>) {
            if (node is com.google.maps.android.compose.k1_2) {
                if (node.b.equals(marker)) {
                    val onClick = node.e
                    // Stop once a handler reports the click as consumed.
                    if (if (onClick != null) onClick.invoke(marker) == true else false) {
                        return
                    }
                    continue
                }
            }
            if (node is com.google.maps.android.compose.o_2) {
                throw NullPointerException()
            }
        }
    }

    override fun g(controller: androidx.media3.session.q_2.e_2) {
        (d as androidx.media3.session.t_2).g.t.d0()
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(session: s, controller: androidx.media3.session.q_2.e_2, i: Int): Any? {
        when (c) {
            6 -> return session.m(controller, d as ImmutableList<*>)
            else -> return androidx.media3.session.x_2.j3(
                session, controller, i, d as androidx.media3.session.x_2.e_2<Any?, s>,
                com.google.android.exoplayer2.x_2(session, controller, i)
            )
        }
    }

    @Throws(RemoteException::class)
    override fun i(session: androidx.media3.session.g_2, i: Int) {
        // Passes the c of the k_2 held in d, not this instance's own c, together with i.
        session.Y1((d as androidx.media3.session.k_2).c, i)
    }

    override fun invoke(o: Any?) {
        when (c) {
            0 -> {
                val player = this.d as j1_2
                (o as androidx.media3.common.c0_2.c_2).s0(player.i.d)
                return
            }
            else -> {
                val session = this.d as androidx.media3.session.z_2
                (o as androidx.media3.common.c0_2.c_2).O(session.C)
                return
            }
        }
    }
}
