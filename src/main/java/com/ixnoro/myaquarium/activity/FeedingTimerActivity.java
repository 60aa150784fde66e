/*
 * Lets the user pick a daily feeding time for a day shift and a night shift, and schedules a
 * repeating daily alarm for each. onCreate finds the views, shows the saved times through
 * updateInitially, and then captures the current hour and minute as the picker's starting values.
 * setFeedTime opens a 24-hour TimePickerDialog whose listener writes into the shared calendar
 * field, schedules the alarm, saves and shows the formatted time, and then resets calendar to now.
 * The two shifts use separate receivers and PendingIntent request codes, 100 and 101, so setting
 * one never replaces the other.
 */
package com.ixnoro.myaquarium.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.broadcastreciever.DayShiftBroadcstReciver;
import com.ixnoro.myaquarium.broadcastreciever.NightShiftBroadcastReciver;
import com.ixnoro.myaquarium.others.AppHelper;
import com.ixnoro.myaquarium.others.AppPreferences;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Calendar;

public class FeedingTimerActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView tv_feeding,tv_dayShifTime,tv_nightShiftTime,tv_attention,toolbarText;
    private ImageView toolbarBack;
    /**
     * These defaults are shown only until updateInitially replaces them with the values from
     * AppPreferences.
     */
    private String dayShiftTimeToShow="Not Set Yet",nightShiftTimeToShow="Not Set Yet";
    private AppPreferences preferences;
    private Calendar calendar;
    /**
     * The picker's starting hour and minute. They are captured once in onCreate and are not
     * refreshed after a time is set, so every dialog opens at the time this screen was created.
     */
    private int hourOfDay,minute;
    private AdView adView;
    private LinearLayout banner_feedingTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeding_timer);

        viewInitialization();

        setSupportActionBar(toolbar);
        toolbarText.setText(getString(R.string.feeding_timer));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedingTimerActivity.super.onBackPressed();
            }
        });

        // With no connection, no ad view is created and adView stays null, which onDestroy checks
        // for.
        if (AppHelper.checkInternetConnection(this)){
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            banner_feedingTimer.addView(adView);
            // Request an ad
            adView.loadAd();

        }


        // Uses the views found by viewInitialization, so it must run after it.
        updateInitially();

        // calendar is shared by both time listeners and holds the date that a picked time is
        // applied to.
        calendar = Calendar.getInstance();
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // adView exists only if a connection was found in onCreate.
            if (adView!=null){
                adView.destroy();
            }
        }
        catch (Exception e){

        }

    }

    private void viewInitialization(){
        toolbar = findViewById(R.id.toolbar);
        toolbarText= findViewById(R.id.toolbarText);
        toolbarBack=findViewById(R.id.toolbarBack);
        tv_feeding = findViewById(R.id.tv_feeding);
        tv_attention=findViewById(R.id.tv_attention);
        tv_dayShifTime=findViewById(R.id.tv_feedingTimeDay);
        tv_nightShiftTime=findViewById(R.id.tv_feedingTimeNight);
        banner_feedingTimer = findViewById(R.id.banner_feedingTimer);

    }

    private void updateInitially(){
        tv_feeding.setText("Feeding your fish accordingly and timely is very important. So you should take a good care of it.\n" +
                "\n" +
                "You can feed your fish daily 1 or 2 times. Recommended is 1. If you feed 2 times make sure you are not overfeeding."
        );

        tv_attention.setText("Please do not add night shift if you are not feeding your fish 2 times daily.");

        preferences=new AppPreferences(this);
        // The stored strings are the text that formatDate produced when a time was set, so they
        // are shown unchanged.
        dayShiftTimeToShow = preferences.getDayShiftTime();
        nightShiftTimeToShow = preferences.getNightShiftTime();

        tv_dayShifTime.setText(dayShiftTimeToShow);
        tv_nightShiftTime.setText(nightShiftTimeToShow);

    }

    /**
     * Chooses the listener from the clicked view's id. Any other id opens nothing.
     */
    public void setFeedTime(View view) {
        switch (view.getId()){
            case R.id.iv_feedDayShift:
                new TimePickerDialog(this,dayShiftTimeListener,hourOfDay,minute,true).show();
                break;
            case R.id.iv_feedNightShift:
                new TimePickerDialog(this,nightShiftTimeListener,hourOfDay,minute,true).show();
                break;
            default:break;
        }
    }

    /**
     * Puts the picked hour and minute on the date held in calendar, with seconds fixed at 30. A
     * time already past today moves to the same time tomorrow, and the alarm repeats every 24
     * hours from there.
     */
    private TimePickerDialog.OnTimeSetListener dayShiftTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
            calendar.set(Calendar.MINUTE,minute);
            calendar.set(Calendar.SECOND,30);
            // Seconds are fixed at 30, so picking the current minute can still land tomorrow. For
            // example, at 08:15:45, picking 08:15 gives 08:15:30 today, which is already past, so
            // the alarm moves to tomorrow.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DATE, 1);
            }

            long selectedTime = calendar.getTimeInMillis();
            setDayShiftBroadCast(selectedTime);
            // The same formatted text is saved and shown, so the next launch displays exactly this
            // string.
            dayShiftTimeToShow = AppHelper.formatDate(calendar,hourOfDay, minute);

            preferences.setDayShiftTime(dayShiftTimeToShow);

            tv_dayShifTime.setText(dayShiftTimeToShow);
            Toast.makeText(FeedingTimerActivity.this, "Reminder has been set Successfully.", Toast.LENGTH_SHORT).show();

            // The reset keeps a "tomorrow" date from leaking into the next pick. Without it, a
            // later pick that is still ahead today would be scheduled a day late.
            calendar=Calendar.getInstance();
        }
    };

    /**
     * Runs the same steps as the day listener, but for the night shift, with its own alarm,
     * preference and text view.
     */
    private TimePickerDialog.OnTimeSetListener nightShiftTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
            calendar.set(Calendar.MINUTE,minute);
            calendar.set(Calendar.SECOND,30);
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DATE, 1);
            }

            long selectedTime = calendar.getTimeInMillis();
            setNightShiftBroadCast(selectedTime);
            nightShiftTimeToShow = AppHelper.formatDate(calendar,hourOfDay, minute);

            preferences.setNightShiftTime(nightShiftTimeToShow);

            tv_nightShiftTime.setText(nightShiftTimeToShow);
            Toast.makeText(FeedingTimerActivity.this, "Reminder has been set Successfully.", Toast.LENGTH_SHORT).show();

            calendar=Calendar.getInstance();
        }
    };

    private void setDayShiftBroadCast(long selectedTime){
        Intent alarmIntent = new Intent(getApplicationContext(),DayShiftBroadcstReciver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call.
        // Setting the day time again therefore replaces the earlier day alarm instead of adding a
        // second one.
        PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),100,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires at this wall-clock time even if the device is asleep, and the alarm
        // then repeats every DAY_IN_MILLIS (86,400,000 ms).
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,selectedTime, DateUtils.DAY_IN_MILLIS,pIntent);

    }

    private void setNightShiftBroadCast(long selectedTime){
        Intent alarmIntent = new Intent(getApplicationContext(),NightShiftBroadcastReciver.class);
        // Request code 101 keeps the night alarm apart from the day alarm's code 100.
        PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),101,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,selectedTime, DateUtils.DAY_IN_MILLIS,pIntent);

    }
}
