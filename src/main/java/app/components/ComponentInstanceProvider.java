/*
 * Adapts a Component to Provider. Each get call builds a fresh ComponentContext and runs the
 * component's factory, with no caching, so every call returns whatever that factory produces.
 */
package app.components;

import app.inject.Provider;

public final class ComponentInstanceProvider implements Provider {

  public final ComponentRuntime container;

  public final Component component;

  public ComponentInstanceProvider(ComponentRuntime componentRuntime, Component component) {
    this.container = componentRuntime;
    this.component = component;
  }

  @Override
  public Object get() {
    return component.factory.create(new ComponentContext(component, container));
  }
}
