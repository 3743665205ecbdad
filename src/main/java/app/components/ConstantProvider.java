/*
 * Provider over a fixed value: every get returns the ComponentRegistrar passed to the constructor,
 * even when that registrar is null.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import app.inject.Provider;

public final class ConstantProvider implements Provider {

  public final ComponentRegistrar registrar;

  public ConstantProvider(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public Object get() {
    return registrar;
  }
}
