/*
 * Contract for supplying the Component list for a given ComponentRegistrar, plus one shared
 * HashCombiner constant.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

import unnamed.HashCombiner;

public interface ComponentRegistrarSpec {

  public static final HashCombiner DEFAULT_FACTORY = new HashCombiner(17);

  List<Component<?>> getComponents(ComponentRegistrar componentRegistrar);
}
