// Stand-in for the axmol engine's AxmolEngine (the engine is not part of this project):
// only what the project calls, the activity that the running AxmolActivity hands it.
package org.axmol.lib;

import android.app.Activity;

public class AxmolEngine {
    private static Activity sActivity = null;

    public static void init(final Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
