// Stand-in for the bridge to the statistics log service, which is not part of this project:
// each event is written to logcat and sent nowhere.
package com.solvoza.mod.core.statistics;

import android.util.Log;

public final class SlsLogBridge {
    private static final String TAG = "SlsLogBridge";

    public static void logClickPrivacyPolicyPopup(String button, boolean rejected) {
        Log.i(TAG, "privacy policy popup click: " + button + ", rejected=" + rejected);
    }

    public static void logPrivacyDisplayPolicyPopup() {
        Log.i(TAG, "privacy policy popup displayed");
    }
}
