package app.inject;

/** Hands out an instance of T on each call (a new one or a kept one, as the provider decides). */
public interface Provider<T> {
    T get();
}
