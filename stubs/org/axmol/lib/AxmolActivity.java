// Stand-in for the axmol engine's AxmolActivity (the engine is not part of this project):
// it hands itself to AxmolEngine and shows an empty FrameLayout in place of the game's GL view.
package org.axmol.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AxmolActivity extends Activity {
    protected FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AxmolEngine.init(this);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
