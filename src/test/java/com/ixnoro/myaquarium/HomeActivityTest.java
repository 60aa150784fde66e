/*
 * Checks the home screen reached through the launcher intent: its toolbar, its eight cards, the
 * screen each card starts, and the exit confirmation. CARDS, TITLES and SCREENS are parallel, so
 * index i pairs a card view, its title string and the activity that card must start; reordering
 * one array needs the same change in the other two. Started intents are read from the Robolectric
 * shadow, and each target screen is then built by hand from that intent.
 */
package com.ixnoro.myaquarium;

import static com.ixnoro.myaquarium.Screens.launch;
import static com.ixnoro.myaquarium.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.activity.CompatibleFishActivity;
import com.ixnoro.myaquarium.activity.FeedingTimerActivity;
import com.ixnoro.myaquarium.activity.FilterActivity;
import com.ixnoro.myaquarium.activity.GlassBuyActivity;
import com.ixnoro.myaquarium.activity.GlassThicknessActivity;
import com.ixnoro.myaquarium.activity.HomeActivity;
import com.ixnoro.myaquarium.activity.LightOnActivity;
import com.ixnoro.myaquarium.activity.WaterCalculatorActivity;
import com.ixnoro.myaquarium.activity.WaterChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final int[] CARDS = {R.id.cv_feedingTimer, R.id.cv_compatibleFish, R.id.cv_filter,
            R.id.cv_waterCalculator, R.id.cv_lightOnTimer, R.id.cv_waterChange, R.id.cv_glassThickness,
            R.id.cv_glassBuyingCalc};
    private static final int[] TITLES = {R.string.feeding_timer, R.string.compatible_fish, R.string.filter,
            R.string.water_calculator, R.string.light_on_timer, R.string.water_reminder, R.string.glass_thickness,
            R.string.glass_buying_calculator};
    private static final Class<?>[] SCREENS = {FeedingTimerActivity.class, CompatibleFishActivity.class,
            FilterActivity.class, WaterCalculatorActivity.class, LightOnActivity.class, WaterChangeActivity.class,
            GlassThicknessActivity.class, GlassBuyActivity.class};

    @Test
    public void launchShowsTheAppNameAndEightLabelledCards() throws Exception {
        Activity home = launch();

        assertTrue(home instanceof HomeActivity);
        assertEquals("My Aquarium", text(home, R.id.toolbarText));
        // The toolbar's own title must stay empty, because the app name is shown in the separate
        // toolbarText view.
        assertTrue(TextUtils.isEmpty(((Toolbar) home.findViewById(R.id.toolbar)).getTitle()));
        assertEquals(View.GONE, home.findViewById(R.id.toolbarBack).getVisibility());
        for (int i = 0; i < CARDS.length; i++) {
            // The test expects each card's label to be its first child.
            TextView label = (TextView) ((ViewGroup) home.findViewById(CARDS[i])).getChildAt(0);
            assertEquals(home.getString(TITLES[i]), label.getText().toString());
        }
    }

    @Test
    public void eachCardOpensItsScreenWhoseBackArrowReturns() throws Exception {
        Activity home = launch();

        for (int i = 0; i < CARDS.length; i++) {
            home.findViewById(CARDS[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each iteration sees only the
            // start caused by its own card.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());

            // The target screen is built from the intent the card started, then checked for the
            // same title, an empty toolbar title, and a back arrow that finishes it.
            Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), started).setup().get();
            assertEquals(home.getString(TITLES[i]), text(screen, R.id.toolbarText));
            assertTrue(TextUtils.isEmpty(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()));
            screen.findViewById(R.id.toolbarBack).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeLeavingAndOnlyYesLeaves() throws Exception {
        Activity home = launch();

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Warning!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button only closes the dialog and leaves home running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());

        // A second back press must open a fresh dialog, and its positive button finishes home.
        home.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
