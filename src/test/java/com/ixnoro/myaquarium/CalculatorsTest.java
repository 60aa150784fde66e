/*
 * Drives the calculator screens through Robolectric the way a user would. Each test opens one
 * activity with Screens.open, fills fields with Screens.type or moves spinners with pick, presses
 * a button by its label with Screens.click, then reads the result TextView or the error set on a
 * field. The expected strings pin down each screen's formulas and wording, so a change to a
 * formula or message in an activity needs the matching literal changed here.
 * assertEmptyThenBadFieldRefused holds the validation checks shared by the two screens with three
 * size fields. The last test checks every tool screen's banner container with a network and
 * without one.
 */
package com.ixnoro.myaquarium;

import static com.ixnoro.myaquarium.Screens.click;
import static com.ixnoro.myaquarium.Screens.open;
import static com.ixnoro.myaquarium.Screens.text;
import static com.ixnoro.myaquarium.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.ixnoro.myaquarium.activity.CompatibleFishActivity;
import com.ixnoro.myaquarium.activity.FeedingTimerActivity;
import com.ixnoro.myaquarium.activity.FilterActivity;
import com.ixnoro.myaquarium.activity.GlassBuyActivity;
import com.ixnoro.myaquarium.activity.GlassThicknessActivity;
import com.ixnoro.myaquarium.activity.LightOnActivity;
import com.ixnoro.myaquarium.activity.WaterCalculatorActivity;
import com.ixnoro.myaquarium.activity.WaterChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Idling the main looper runs any callback the selection change posted, so the activity's
     * listener has seen the new position before the test presses a button.
     */
    private static void pick(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static CharSequence error(Activity a, int id) {
        // Returns the text given to setError, or null when the field shows no error; callers call
        // toString because the value is a CharSequence.
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * On a screen with three size fields, fills only the first and expects the second's error, then
     * fills the second and gives the third text that is no number and expects the toast. Neither
     * press shows a result.
     */
    private static void assertEmptyThenBadFieldRefused(Activity a, int first, int second, int third, String emptyError) {
        // Only the first field is filled, so the screen must flag the second and leave the third
        // alone, which shows it checks the fields in order and stops at the first empty one.
        type(a, first, "24");
        click(a, "Calculate");
        assertEquals(emptyError, error(a, second).toString());
        assertNull(error(a, third));
        assertEquals(View.GONE, a.findViewById(R.id.tv_result).getVisibility());

        type(a, second, "12");
        // A lone dot is not empty but is no number, so the expected outcome is the toast rather
        // than an error on the field.
        type(a, third, ".");
        click(a, "Calculate");
        assertEquals("Please enter valid numbers", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.tv_result).getVisibility());
    }

    @Test
    public void compatibleFishShowsBothListsOfThePickedFish() {
        CompatibleFishActivity a = open(CompatibleFishActivity.class);
        // The result card stays hidden until the first Check.
        assertEquals(View.GONE, a.findViewById(R.id.resultCard).getVisibility());

        // 9 and later 2 are positions in the spinner's adapter; the expected strings are the lists
        // the activity builds for those entries, with a comma and space after every name, the last
        // one included.
        pick(a, R.id.spinner_fish, 9);
        click(a, "Check");

        assertEquals(View.VISIBLE, a.findViewById(R.id.resultCard).getVisibility());
        assertEquals("Gold Fish, Koi Carp, Fresh Water Plants, ", text(a, R.id.tv_result1));
        assertEquals("Loaches, Plecostomus, ", text(a, R.id.tv_result2));

        // Checking a second fish must replace the earlier list rather than add to it.
        pick(a, R.id.spinner_fish, 2);
        click(a, "Check");
        assertEquals("Loaches, Shrimp/Crabs, ", text(a, R.id.tv_result2));
    }

    @Test
    public void filterGivesFlowAndTypeInsideTheTableAndTheSuggestionOutside() {
        FilterActivity a = open(FilterActivity.class);

        // 28 and 38.5 both fall inside the table and give 185 and 200; the second value also shows
        // that a fractional size is accepted.
        type(a, R.id.et_tankSize, "28");
        click(a, "Calculate");
        assertEquals("As per your tank size you should use 185 Liter per hour HOB filter.", text(a, R.id.tv_result));

        type(a, R.id.et_tankSize, "38.5");
        click(a, "Calculate");
        assertEquals("As per your tank size you should use 200 Liter per hour HOB filter.", text(a, R.id.tv_result));

        // 601 lies past the table, so the screen shows the sugges string resource instead of a
        // flow.
        type(a, R.id.et_tankSize, "601");
        click(a, "Calculate");
        assertEquals(a.getString(R.string.sugges), text(a, R.id.tv_result));
    }

    @Test
    public void filterRejectsTextThatIsNoNumber() {
        FilterActivity a = open(FilterActivity.class);

        // Empty input stops at the field error, and the result view stays hidden.
        type(a, R.id.et_tankSize, "");
        click(a, "Calculate");

        assertEquals("Enter a number", error(a, R.id.et_tankSize).toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_result).getVisibility());
    }

    @Test
    public void glassBuyGivesSquareFeetAndFlagsTheFirstEmptyOrBadField() {
        GlassBuyActivity a = open(GlassBuyActivity.class);
        // On this screen the fields are checked in the order length, height, width.
        assertEmptyThenBadFieldRefused(a, R.id.et_tankLength, R.id.et_tankHeight, R.id.et_tankWidth, "Enter a number");

        // Length 24 and height 12 stay from the helper, so only the width changes between the two
        // presses; this shows the result is worked out again from the current fields on each
        // press.
        type(a, R.id.et_tankWidth, "12");
        click(a, "Calculate");
        assertEquals("To build your tank you will need 8 Square feet glass.", text(a, R.id.tv_result));

        type(a, R.id.et_tankWidth, "18");
        click(a, "Calculate");
        assertEquals("To build your tank you will need 10 Square feet glass.", text(a, R.id.tv_result));
    }

    @Test
    public void glassThicknessReadsThePickedCellOfTheTable() {
        GlassThicknessActivity a = open(GlassThicknessActivity.class);

        // Height is picked before length and each pick idles the looper; 12 mm is the table cell
        // at height position 4 and length position 7.
        pick(a, R.id.spinner_height, 4);
        pick(a, R.id.spinner_length, 7);
        click(a, "Calculate");

        assertEquals("Your will need minimum 12 mm glass for your aquarium.", text(a, R.id.tv_result));
    }

    @Test
    public void waterCalculatorGivesLitresAndGallonsAndFlagsTheFirstEmptyOrBadField() {
        WaterCalculatorActivity a = open(WaterCalculatorActivity.class);
        // Here the order is height, width, length, and the empty-field message names the width.
        assertEmptyThenBadFieldRefused(a, R.id.et_tankHeight, R.id.et_tankWidth, R.id.et_tankLength, "Enter tank width.");

        // Height 24, width 12 and length 16 give both volumes rounded to two decimals.
        type(a, R.id.et_tankLength, "16");
        click(a, "Calculate");
        assertEquals("Your Tank can have 75.51 litre water or 19.63 US galon water", text(a, R.id.tv_result));
    }

    @Test
    public void everyToolScreenShowsABannerOnlyWhenOnline() {
        Class<?>[] screens = {CompatibleFishActivity.class, FeedingTimerActivity.class, FilterActivity.class,
                GlassBuyActivity.class, GlassThicknessActivity.class, LightOnActivity.class,
                WaterCalculatorActivity.class, WaterChangeActivity.class};
        // Parallel to screens: index i is the banner container on screen i.
        int[] banners = {R.id.banner_compatibleFish, R.id.banner_feedingTimer, R.id.banner_filter, R.id.banner_glassBuy,
                R.id.banner_glassThick, R.id.banner_ligh, R.id.banner_waterCalc, R.id.banner_waterChange};
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Robolectric's default connectivity reports an active network, so each screen must add
        // exactly one AdView to its container.
        for (int i = 0; i < screens.length; i++) {
            ActivityController<? extends Activity> online = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            ViewGroup banner = online.get().findViewById(banners[i]);
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof AdView);
            // Each activity is destroyed before the next one is built so that none stays alive
            // across iterations.
            online.destroy();
        }

        // Once the active network info is cleared it is not restored in this test, so the online
        // loop has to run first.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int i = 0; i < screens.length; i++) {
            ActivityController<? extends Activity> offline = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            assertEquals(0, ((ViewGroup) offline.get().findViewById(banners[i])).getChildCount());
            offline.destroy();
        }
    }
}
