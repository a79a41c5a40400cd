/*
 * The game's main activity. After the engine's onCreate has set up the frame layout, onCreate
 * publishes the activity in a static field and starts the Admob banner with fixed ids. addMyView
 * puts any view into that layout.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.view.View;

import org.axmol.lib.AxmolActivity;
import org.cocos2dx.lib.Admob;

public class AppActivity extends AxmolActivity {
    // Google's published test ids for a banner
    private static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Null until the first onCreate. It then points to the latest created activity and is never
     * cleared.
     */
    public static AppActivity _appActiviy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appActiviy = this;
        new Admob(APP_ID, BANNER_AD_UNIT_ID);
    }

    public void addMyView(View view) {
        mFrameLayout.addView(view);
    }
}
