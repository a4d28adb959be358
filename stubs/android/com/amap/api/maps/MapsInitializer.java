// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps;

import android.content.Context;

/** The privacy consent the map needs: a MapView draws nothing until the user has agreed. */
public final class MapsInitializer {
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    static boolean isPrivacyAccepted() {
        return privacyShown && privacyAgreed;
    }
}
