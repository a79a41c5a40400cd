/*
 * Checks that starting AppActivity leaves the same instance in AppActivity._appActiviy and in
 * AxmolEngine's activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertSame;

import org.axmol.lib.AxmolEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsTheActivityForTheGameAndTheEngine() {
        // setup() runs create, start and resume, so onCreate has run by the time get() returns.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity._appActiviy);
        assertSame(activity, AxmolEngine.getActivity());
    }
}
