/*
 * Looks up components by Qualified key. The default methods wrap a plain class with
 * Qualified.unqualified, and every lookup ends in getProviderOf for single values or
 * getSetProvider for sets.
 */
package app.components;

import java.util.Set;

import app.inject.Provider;

public interface ComponentContainer {

  default <T> T getService(final Class<T> class_) {
    return getInstance(Qualified.unqualified(class_));
  }

  default <T> Provider<T> getProviderFor(final Class<T> class_) {
    return getProviderOf(Qualified.unqualified(class_));
  }

  default <T> Set<T> setOf(final Qualified<T> qualified) {
    return getSetProvider(qualified).get();
  }

  default <T> T getInstance(Qualified<T> qualified) {
    final Provider<T> provider = getProviderOf(qualified);
    // A missing provider gives null rather than an exception, so callers of getService must check
    // for null.
    if (provider == null) {
      return null;
    }
    return provider.get();
  }

  <T> Provider<Set<T>> getSetProvider(Qualified<T> qualified);

  <T> Provider<T> getProviderOf(Qualified<T> qualified);
}
