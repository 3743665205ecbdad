package androidx.compose.runtime;

import kotlin.Unit;

/**
 * Library branch of the merged holder l_2 (case 0): a copy of the Compose runtime's composer
 * invoking a movable content request, served by compose-runtime. Nothing of the app constructs
 * it; kept out of the build (README row).
 */
final class l_2Library {
    final int c = 0;
    Object d;
    Object f;

    Object invoke() {
        switch (c) {
            case 0:
                {
                    m_2 composer = (m_2) this.d;
                    h1_2 request = (h1_2) this.f;
                    // Same j0 call as in k_2, but without redirecting the writer or saving
                    // composer fields.
                    composer.j0(request.a, request.g, request.b, true);
                    return Unit.INSTANCE;
                }
        }
        return null;
    }
}
