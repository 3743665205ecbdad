/*
 * Pairs two objects for three callbacks. d builds a one-element array for a format, and g looks up
 * a queue item by media id and passes its index to the player. invoke reports an integer and the
 * session's v field to a player listener.
 */
package app.camera.session;

import android.text.TextUtils;

import androidx.media3.common.c0_2;
import androidx.media3.common.i0_2;
import androidx.media3.exoplayer.source.l_2;
import androidx.media3.session.q_2;
import androidx.media3.session.t_2;
import androidx.media3.session.z_2;

import b6.m_2;
import b6.p_2;

import app.util3.n_2;
import app.util3.o_2;

import m7.q3_2;

import n7.w_2;

public final class MediaSessionCallback implements p_2, n_2.a_2, t_2.g_2 {
   public final Object first;
   public final Object second;
   
   public MediaSessionCallback(Object first, Object second) {
      this.first = first;
      this.second = second;
   }
   
   @Override
   public m_2[] d() {
      l_2 loader = (l_2)this.first;
      androidx.media3.common.n_2 format = (androidx.media3.common.n_2)this.second;
      // If loader.c.n accepts the format, the element wraps loader.c.b(format) in y6.j; otherwise
      // it is an l_2.b_2 around the format.
      return new m_2[]{loader.c.n(format)?new y6.j(loader.c.b(format)):new l_2.b_2(format)};
   }
   
   @Override
   public void g(q_2.e_2 controller) {
      t_2 stub = (t_2)this.first;
      w_2 mediaItem = (w_2)this.second;
      String mediaId = mediaItem.c;
      if(TextUtils.isEmpty(mediaId)) {
         o_2.g("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn\'t be null");
         return;
      }
      
      q3_2 player = stub.g.t;
      // Command 17 is the one the log message calls COMMAND_GET_TIMELINE; without it the timeline
      // is not read at all.
      if(!player.p(17)) {
         o_2.g("MediaSessionLegacyStub", "Can\'t remove item by ID without COMMAND_GET_TIMELINE being available");
         return;
      }
      
      i0_2 timeline = player.q();
      i0_2.d_2 formats = new i0_2.d_2();
      
      // Linear scan by window index: only the first matching index reaches X, and no match means
      // no call.
      for(int i = 0; i < timeline.o(); ++i) {
         if(android.text.TextUtils.equals(timeline.m(i, formats, 0L).c.a, mediaId)) {
            player.X(i);
            return;
         }
      }
   }

   @Override
   public void invoke(Object var1) {
      z_2 session = (z_2)this.first;
      Integer val = (Integer)this.second;
      ((c0_2.c_2)var1).C(val, session.v);
   }
}
