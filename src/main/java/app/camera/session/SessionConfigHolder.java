/*
 * Mutable holder for one o0_2 value, unset until assigned.
 */
package app.camera.session;

import androidx.camera.camera2.internal.o0_2;

public final class SessionConfigHolder {
	public o0_2 config;
}
