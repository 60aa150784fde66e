/*
 * Sets a reminder that repeats every chosen number of days at a chosen time of day. The 12-hour
 * time picker only updates the label and alarmCalendar, and nothing is scheduled until
 * setDaysInterval runs. setDaysInterval needs a time on the label and a whole number of days; it
 * then registers the alarm and saves both values through AppPreferences. On opening, the saved
 * time and interval are shown again, and the saved time is replayed through the picker listener so
 * alarmCalendar points at its next occurrence.
 */
package com.ixnoro.myaquarium.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.broadcastreciever.WaterChangeBroadcastReciever;
import com.ixnoro.myaquarium.others.AppHelper;
import com.ixnoro.myaquarium.others.AppPreferences;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WaterChangeActivity extends AppCompatActivity {

    private String time = "";
    private AdView adView;
    private TextView tv_changingTime, tv_attention, tv_waterChange;
    private EditText et_waterChangeDayInterval;
    /**
     * Initial hour and minute of the picker, taken once in onCreate from the current time.
     */
    private int hourOfDay, minute;
    private Calendar calendar;
    /**
     * calendar is used only to format the label. alarmCalendar carries the moment the alarm first
     * fires.
     */
    private Calendar alarmCalendar;
    private Toolbar toolbar;
    private TextView toolbarText;
    private ImageView toolbarBack;
    private LinearLayout banner_waterChange;
    private AppPreferences preferences;
    /**
     * Overwritten in updateInitially with the value stored in AppPreferences.
     */
    private String waterChangeTimeToShow="Not Set Yet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_change);

        viewInitialization();

        setSupportActionBar(toolbar);

        toolbarText.setText(getString(R.string.water_reminder));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaterChangeActivity.super.onBackPressed();
            }
        });

        if(AppHelper.checkInternetConnection(WaterChangeActivity.this)) {
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            banner_waterChange.addView(adView);
            adView.loadAd();
        }

        // Runs before calendar exists, since it only touches views and preferences. It must run
        // first because the restore below reads waterChangeTimeToShow.
        updateInitially();

        calendar = Calendar.getInstance();
        alarmCalendar = Calendar.getInstance();

        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // A time restored from preferences also sets the first trigger, as if picked again.
        try {
            // The parsed Date carries only the hour and minute from the label. Text that does not
            // fit "hh:mm a" throws ParseException, which is ignored and leaves alarmCalendar at
            // the moment onCreate ran.
            calendar.setTime(new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(waterChangeTimeToShow));
            // The listener gets a null view, which it never reads.
            changingTimeListener.onTimeSet(null, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } catch (ParseException e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {

        }
    }

    private void viewInitialization() {

        toolbar = findViewById(R.id.toolbar);
        toolbarText = findViewById(R.id.toolbarText);
        toolbarBack = findViewById(R.id.toolbarBack);
        tv_attention = findViewById(R.id.tv_attention);
        tv_waterChange = findViewById(R.id.tv_waterChange);
        tv_changingTime = findViewById(R.id.tv_changingTime);
        et_waterChangeDayInterval = findViewById(R.id.et_waterChangeDayInterval);
        banner_waterChange = findViewById(R.id.banner_waterChange);
    }

    private void updateInitially() {

        preferences = new AppPreferences(this);

        tv_attention.setText("As stated earlier, Changing water is a must. So set a date and time to help us to remind you. And also maintain the days interval.");
        waterChangeTimeToShow = preferences.getWaterChangeTime();
        tv_changingTime.setText(waterChangeTimeToShow);
        tv_waterChange.setText("Changing water is a must for every aquarium. If you do not change your aquarium water timely there can be a bacteria attack." +
                "As a result your fish can die. You should change 100% or 30-40% water each week. It's recommended.");
        // The saved value is the "Currently N" label. setDaysInterval drops "Currently " before
        // parsing, so the field can be set again as it is.
        et_waterChangeDayInterval.setText(preferences.getWaterChangeDayInterval());

    }

    public void setDaysInterval(View v) {

        // Example: "Currently 7" becomes "7" and parses to 7. "Currently abc" fails parseInt and
        // shows the number toast, since the catch takes any exception.
        String text = et_waterChangeDayInterval.getText().toString().replace("Currently ", "");
        if (!text.equals("")) {
            try {
                int days = Integer.parseInt(text);

                // This local time shadows the field and reads the label, which holds either the
                // saved time or the latest pick.
                String time = tv_changingTime.getText().toString();

                if (time.equals("Not Set Yet") || time.equals("")) {
                    Toast.makeText(WaterChangeActivity.this, "Set Time First", Toast.LENGTH_SHORT).show();
                } else {
                    // Scheduled before the values are saved, so if it throws, the catch shows the
                    // number toast and nothing is stored.
                    setWaterChangeBroadCast(days);

                    preferences.setWaterChangeTime(time);
                    preferences.setWaterChangeDayInterval("Currently " + String.valueOf(days));

                    // The field is rewritten in the saved "Currently N" form, which the next press
                    // strips again.
                    et_waterChangeDayInterval.setText(String.format("Currently %s", String.valueOf(days)));
                    Toast.makeText(WaterChangeActivity.this, "Reminder has been set successfully.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(WaterChangeActivity.this, "Input a number (ex-1,2,3)", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(WaterChangeActivity.this, "Enter number of days first.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a 12-hour picker whose listener only updates the label and alarmCalendar. The alarm
     * itself is set by setDaysInterval.
     */
    public void setChangingTime(View v) {

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, changingTimeListener, hourOfDay, minute, false);
        timePickerDialog.show();


    }

    private TimePickerDialog.OnTimeSetListener changingTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int passed_hourOfDay, int passed_minute) {

            // Year, month and day are set to 0. Only the picked hour and minute, passed alongside,
            // feed formatDate.
            calendar.set(0, 0, 0, passed_hourOfDay, passed_minute);

            // alarmCalendar starts from now, so it holds today's date with the picked hour and
            // minute, or tomorrow's when that time has passed.
            alarmCalendar = Calendar.getInstance();
            alarmCalendar.set(Calendar.HOUR_OF_DAY, passed_hourOfDay);
            alarmCalendar.set(Calendar.MINUTE, passed_minute);
            alarmCalendar.set(Calendar.SECOND, 10);
            if (alarmCalendar.before(Calendar.getInstance())) {
                // Example: at 18:00, a pick of 9:30 PM gives today 21:30:10, while 8:00 AM is
                // already past and moves to tomorrow 08:00:10.
                alarmCalendar.add(Calendar.DATE, 1);
            }

            time = AppHelper.formatDate(calendar, passed_hourOfDay, passed_minute);

            tv_changingTime.setText(time);

            // Reset so the next pick or restore starts from a fresh calendar.
            calendar = Calendar.getInstance();

        }
    };


    /**
     * The first trigger is whatever alarmCalendar holds from the last pick or the restored time.
     */
    private void setWaterChangeBroadCast(int days) {

        Intent intent = new Intent(getApplicationContext(), WaterChangeBroadcastReciever.class);
        // Request code 102 keeps this apart from the light alarms (103, 104). Calling again with
        // the same code and intent replaces the earlier water-change alarm, so a new interval or
        // time takes the place of the old one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The interval is days × INTERVAL_DAY (86,400,000 ms), a long, so it cannot overflow int.
        // Example: 7 days → 604,800,000 ms.
        am.setRepeating(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), days * AlarmManager.INTERVAL_DAY, pendingIntent);

    }


}
