/*
 * Contract for building a component: create receives a ComponentContext and returns the instance
 * as a plain Object.
 */
package app.components;

public interface ComponentFactory<T> {
  Object create(ComponentContext componentContext);
}
