/*
 * Checks the reminder screens by confirming time pickers, then inspecting the alarms held by
 * Robolectric's AlarmManager shadow and the notifications its receivers post. setTime and
 * confirmTime work the picker; alarmTo finds the scheduled alarm whose PendingIntent targets a
 * given receiver class, and assertAlarm checks its type, repeat interval, request code, hour and
 * minute. Reopening a screen with Screens.open builds a new activity instance, so matching text
 * there shows the times were stored and read back. Each receiver is expected to use its own fixed
 * request code.
 */
package com.ixnoro.myaquarium;

import static com.ixnoro.myaquarium.Screens.click;
import static com.ixnoro.myaquarium.Screens.open;
import static com.ixnoro.myaquarium.Screens.text;
import static com.ixnoro.myaquarium.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnoro.myaquarium.activity.FeedingTimerActivity;
import com.ixnoro.myaquarium.activity.HomeActivity;
import com.ixnoro.myaquarium.activity.LightOnActivity;
import com.ixnoro.myaquarium.activity.WaterChangeActivity;
import com.ixnoro.myaquarium.broadcastreciever.DayShiftBroadcstReciver;
import com.ixnoro.myaquarium.broadcastreciever.LightOffBroadcastReceiver;
import com.ixnoro.myaquarium.broadcastreciever.LightOnBroadcastReceiver;
import com.ixnoro.myaquarium.broadcastreciever.NightShiftBroadcastReciver;
import com.ixnoro.myaquarium.broadcastreciever.WaterChangeBroadcastReciever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The single application whose alarm, notification and activity-start records the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Taps the view, sets hour and minute on the time picker it shows and presses the positive button. */
    private static void setTime(Activity a, int id, boolean is24Hour, int hour, int minute) {
        a.findViewById(id).performClick();
        confirmTime(is24Hour, hour, minute);
    }

    private static void confirmTime(boolean is24Hour, int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The feeding and light screens must open a 24-hour picker and the water change screen a
        // 12-hour one. The test checks this before it sets the time.
        assertEquals(is24Hour, shadowOf(dialog).getIs24HourView());
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the time-set listener posted, so the alarm and the shown text exist
        // before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    private ScheduledAlarm alarmTo(Class<?> receiver) {
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Matches on the class name in the PendingIntent's saved intent and returns the first
            // such alarm, so a later alarm for the same receiver is found only if it has replaced
            // the earlier one.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm to " + receiver.getSimpleName());
    }

    private void assertAlarm(Class<?> receiver, int requestCode, int hour, int minute, long interval) {
        ScheduledAlarm alarm = alarmTo(receiver);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(interval, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
        // Only hour and minute are compared, so the check passes whether the alarm falls today or
        // tomorrow.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    /**
     * Sets the first reminder to 07:30 and the second to 20:15 on a screen with two daily reminders,
     * then checks both alarms, the shown time and that a new visit shows both times again. A time
     * already past today, such as 00:00, first fires tomorrow.
     */
    private void assertTwoDailyReminders(Class<? extends Activity> screen, int firstIcon, int firstShown,
            Class<?> firstReceiver, int firstCode, int secondIcon, int secondShown, Class<?> secondReceiver,
            int secondCode) {
        Activity a = open(screen);
        // Before any pick, the first reminder shows Not Set Yet.
        assertEquals("Not Set Yet", text(a, firstShown));

        setTime(a, firstIcon, true, 7, 30);
        setTime(a, secondIcon, true, 20, 15);

        assertAlarm(firstReceiver, firstCode, 7, 30, AlarmManager.INTERVAL_DAY);
        assertAlarm(secondReceiver, secondCode, 20, 15, AlarmManager.INTERVAL_DAY);
        // The picker is 24-hour, but the shown time is formatted as 12-hour with AM or PM, so
        // 20:15 reads 08:15 PM.
        assertEquals("07:30 AM", text(a, firstShown));
        Activity again = open(screen);
        assertEquals("07:30 AM", text(again, firstShown));
        assertEquals("08:15 PM", text(again, secondShown));

        // The first activity is still used after the second was opened. Midnight is already past
        // whenever the test runs, so a trigger later than now shows the screen moved the alarm on
        // to the next day.
        setTime(a, firstIcon, true, 0, 0);
        setTime(a, secondIcon, true, 0, 0);
        assertTrue(alarmTo(firstReceiver).triggerAtTime > System.currentTimeMillis());
        assertTrue(alarmTo(secondReceiver).triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void feedingTimesScheduleTwoDailyAlarmsAndShowAgain() {
        // 100 and 101 are the request codes the day and night feeding alarms must carry.
        assertTwoDailyReminders(FeedingTimerActivity.class, R.id.iv_feedDayShift, R.id.tv_feedingTimeDay,
                DayShiftBroadcstReciver.class, 100, R.id.iv_feedNightShift, R.id.tv_feedingTimeNight,
                NightShiftBroadcastReciver.class, 101);
    }

    @Test
    public void lightTimesScheduleTwoDailyAlarmsAndShowAgain() {
        // The light alarms must carry request codes 103 and 104.
        assertTwoDailyReminders(LightOnActivity.class, R.id.iv_ligthOn, R.id.tv_lightOnTime,
                LightOnBroadcastReceiver.class, 103, R.id.iv_lightOff, R.id.tv_lightOffTime,
                LightOffBroadcastReceiver.class, 104);
    }

    @Test
    public void waterChangeRepeatsEveryNDaysFromTheNextPickedOrSavedTime() {
        WaterChangeActivity a = open(WaterChangeActivity.class);

        // The messages show the order of checks: empty interval first, then a text that is no
        // number, then a missing time. With no time picked, "3" gives the time message but "three"
        // gives the number message.
        click(a, "Set");
        assertEquals("Enter number of days first.", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_waterChangeDayInterval, "3");
        click(a, "Set");
        assertEquals("Set Time First", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_waterChangeDayInterval, "three");
        click(a, "Set");
        assertEquals("Input a number (ex-1,2,3)", ShadowToast.getTextOfLatestToast());
        // None of the refused presses may schedule anything.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        click(a, "Pick time");
        confirmTime(false, 18, 5);
        // 18:05 from a 12-hour picker shows as 06:05 PM.
        assertEquals("06:05 PM", text(a, R.id.tv_changingTime));
        type(a, R.id.et_waterChangeDayInterval, "3");
        click(a, "Set");

        // The repeat interval is the typed day count times one day, here 3 × INTERVAL_DAY.
        assertAlarm(WaterChangeBroadcastReciever.class, 102, 18, 5, 3 * AlarmManager.INTERVAL_DAY);
        // After Set, the interval field is rewritten to Currently N, so the test types over it
        // before pressing again.
        assertEquals("Currently 3", text(a, R.id.et_waterChangeDayInterval));
        WaterChangeActivity again = open(WaterChangeActivity.class);
        assertEquals("06:05 PM", text(again, R.id.tv_changingTime));
        assertEquals("Currently 3", text(again, R.id.et_waterChangeDayInterval));

        // Only the interval changes here; the saved 18:05 is reused, and the alarm is replaced
        // with a 5-day interval.
        type(again, R.id.et_waterChangeDayInterval, "5");
        click(again, "Set");
        assertAlarm(WaterChangeBroadcastReciever.class, 102, 18, 5, 5 * AlarmManager.INTERVAL_DAY);
        assertEquals("06:05 PM", text(open(WaterChangeActivity.class), R.id.tv_changingTime));
        click(again, "Pick time");
        // Picking midnight, which is already past, must move the first trigger into the future.
        confirmTime(false, 0, 0);
        type(again, R.id.et_waterChangeDayInterval, "5");
        click(again, "Set");
        assertTrue(alarmTo(WaterChangeBroadcastReciever.class).triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void eachFiredAlarmPostsItsReceiversNotificationThatOpensHome() throws Exception {
        // All five alarms are scheduled first so that each receiver can then be fired in turn.
        FeedingTimerActivity feeding = open(FeedingTimerActivity.class);
        setTime(feeding, R.id.iv_feedDayShift, true, 7, 30);
        setTime(feeding, R.id.iv_feedNightShift, true, 20, 15);
        LightOnActivity light = open(LightOnActivity.class);
        setTime(light, R.id.iv_ligthOn, true, 9, 0);
        setTime(light, R.id.iv_lightOff, true, 21, 45);
        WaterChangeActivity water = open(WaterChangeActivity.class);
        click(water, "Pick time");
        confirmTime(false, 18, 5);
        type(water, R.id.et_waterChangeDayInterval, "7");
        click(water, "Set");

        Object[][] posts = {
                {DayShiftBroadcstReciver.class, "Your fish is Hungry now", "Time to feed your fish."},
                {NightShiftBroadcastReciver.class, "Your fish is Hungry now", "Time to feed your fish."},
                {LightOnBroadcastReceiver.class, "Hey Sam", "Time to turn light on"},
                {LightOffBroadcastReceiver.class, "Turn of aquarium lights", "Enough lights for today. Time to turn lights off."},
                {WaterChangeBroadcastReciever.class, "Waters became polluted", "Time to change the water."}};
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Object[] post : posts) {
            // Every receiver is expected to post with id 1, so clearing before each firing makes
            // sure getNotification(1) belongs to the receiver just fired.
            manager.cancelAll();
            alarms().fireAlarm(alarmTo((Class<?>) post[0]));
            ShadowLooper.idleMainLooper();

            Notification n = shadowOf(manager).getNotification(1);
            assertEquals(post[1], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(post[2], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(R.mipmap.ic_launcher_round, n.getSmallIcon().getResId());
        }

        // The last notification left is the water change one; sending its content intent records
        // the start of HomeActivity on the application's shadow.
        shadowOf(manager).getNotification(1).contentIntent.send();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
