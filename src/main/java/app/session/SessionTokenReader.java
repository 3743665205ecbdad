/*
 * Pulls the ParcelImpl stored under "a" in the bundle kept at the SESSION_TOKEN2 key and returns
 * its c. A missing bundle, or any RuntimeException, including the one thrown for a non-ParcelImpl
 * entry, yields null.
 */
package app.session;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class SessionTokenReader {

    public static BridgeLookup fromBundle(Bundle bundle) {
        try {
            Bundle tokenBundle = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (tokenBundle == null) {
                return null;
            }
            // Bundle needs this class loader set before it can unmarshal the nested parcelable.
            tokenBundle.setClassLoader(SessionTokenReader.class.getClassLoader());
            Parcelable parcelImpl = tokenBundle.getParcelable("a");
            if (!(parcelImpl instanceof ParcelImpl)) {
                throw new IllegalArgumentException("Invalid parcel");
            }
            return ((ParcelImpl) parcelImpl).c;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
