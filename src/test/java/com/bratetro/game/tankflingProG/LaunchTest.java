/*
 * Launches Start and drives it by frames and the back key. The screens reached on their own run
 * from the logo through the splash to the menu. Back on the menu opens an exit dialog whose
 * buttons either keep or finish the activity.
 */
package com.bratetro.game.tankflingProG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchGoesFromLogoThroughSplashToMenu() {
	Driver d = new Driver();
	// The first screen is recorded, and a screen is added only when it changes, so the list holds
	// the order with no repeats.
	List<Integer> screens = new ArrayList<>(List.of(M.GameScreen));
	for (int i = 0; i < 200 && M.GameScreen != 1; i++) {
	    d.frames(1);
	    if (M.GameScreen != screens.get(screens.size() - 1))
		screens.add(M.GameScreen);
	}
	assertEquals(Arrays.asList(0, 15, 1), screens);
    }

    @Test
    public void backOnMenuAsksToExit() {
	Driver d = new Driver();
	d.until(1, 200);
	d.back();
	AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
	assertEquals("Do you want to Exit?", ((ShadowAlertDialog) Shadow.extract(dialog)).getTitle());
	// The negative button leaves the activity running and the menu on show.
	dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	// The click's posted work is run before the state is checked.
	ShadowLooper.idleMainLooper();
	assertFalse(d.start.isFinishing());
	assertEquals(1, M.GameScreen);
	d.back();
	ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	ShadowLooper.idleMainLooper();
	assertTrue(d.start.isFinishing());
    }
}
