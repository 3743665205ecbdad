/*
 * Two callbacks that LocationSourceStub runs: activate for transaction code 1, and deactivate for
 * code 2.
 */
package app.maps.internal;

public interface LocationSource {
    void activate();
    void deactivate();
}
