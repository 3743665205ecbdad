/*
 * Wraps a fixed Config behind j1_2, whose k method returns it. The nested builder starts from
 * x0_2.P() and lets the source config's h method visit it through a MediaSessionCallback. build
 * then wraps c1_2.O of that builder in a new provider.
 */
package app.camera.session;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.j1_2;
import androidx.camera.core.impl.w0_2;
import androidx.camera.core.impl.x0_2;
import androidx.camera.core.z_2;

public class ConfigProvider implements j1_2 {
   
   public final Config config;
   
   public ConfigProvider(Config config) {
      this.config = config;
   }
   
   @Override
   public final Config k() {
      return this.config;
   }
   
   public static final class ConfigBuilder implements z_2<ConfigProvider> {
      
      public final x0_2 builder = x0_2.P();
      
      public static ConfigBuilder fromConfig(Config config) {
         ConfigBuilder builder1 = new ConfigBuilder();
         // config.h receives a MediaSessionCallback that pairs the new builder with the source
         // config.
         config.h(new MediaSessionCallback(builder1, config));
         return builder1;
      }
      
      @Override
      public final w0_2 a() {
         throw null;
      }
      
      public final ConfigProvider build() {
         // Each build call creates a separate provider.
         return new ConfigProvider(c1_2.O(this.builder));
      }
   }
}
