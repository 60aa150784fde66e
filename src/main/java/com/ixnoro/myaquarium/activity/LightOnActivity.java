/*
 * Lets the user pick a daily light-on time and a light-off time, and turns each choice into a
 * repeating daily alarm. Tapping a lighting icon opens a 24-hour time picker. Its listener moves
 * the shared calendar to the next occurrence of that time, schedules an RTC_WAKEUP alarm that
 * repeats every INTERVAL_DAY, saves the formatted time through AppPreferences and shows it. Both
 * labels are read back from AppPreferences when the screen opens, so saved times survive restarts.
 * An ad banner is added only when AppHelper reports an internet connection.
 */
package com.ixnoro.myaquarium.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.broadcastreciever.LightOffBroadcastReceiver;
import com.ixnoro.myaquarium.broadcastreciever.LightOnBroadcastReceiver;
import com.ixnoro.myaquarium.others.AppHelper;
import com.ixnoro.myaquarium.others.AppPreferences;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Calendar;

public class LightOnActivity extends AppCompatActivity {

    /**
     * Shared by both time listeners. Each listener overwrites its fields and then resets it to the
     * current time, so the next pick starts from today.
     */
    private Calendar calendar;
    private AdView adView;
    private TextView  tv_lightOnTime,tv_lightOffTime,tv_usefulness,tv_attention;
    private LinearLayout banner_light;
    /**
     * Initial hour and minute for both pickers, taken once in onCreate and not updated after a
     * pick.
     */
    private int hourOfDay, minute;
    private Toolbar toolbar;
    private TextView toolbarText;
    private ImageView toolbarBack;
    private AppPreferences preferences;
    /**
     * These are only defaults. updateInitially replaces both with the values stored in
     * AppPreferences.
     */
    private String lightOnTimeToShow="Not Set Yet";
    private String lightOffTimeToShow="Not Set Yet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_on);

        // Must run before the toolbar and text views below are used, since it fills every view
        // field.
        viewInitialization();

        setSupportActionBar(toolbar);

        toolbarText.setText(getString(R.string.light_on_timer));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LightOnActivity.super.onBackPressed();
            }
        });

        // adView stays null when there is no connection, which is why onDestroy checks it.
        if(AppHelper.checkInternetConnection(LightOnActivity.this)) {
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            banner_light.addView(adView);
            adView.loadAd();
        }

        // calendar has to be set here, before any picker can call the listeners that change it.
        calendar = Calendar.getInstance();
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        updateInitially();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any exception from destroying the banner is caught and ignored, so teardown is not
        // interrupted.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {

        }
    }

    private void viewInitialization() {

        toolbar=findViewById(R.id.toolbar);
        toolbarText=findViewById(R.id.toolbarText);
        toolbarBack=findViewById(R.id.toolbarBack);
        tv_usefulness=findViewById(R.id.tv_usefulness);
        tv_lightOnTime=findViewById(R.id.tv_lightOnTime);
        tv_lightOffTime=findViewById(R.id.tv_lightOffTime);
        tv_attention =findViewById(R.id.tv_attention);
        banner_light=findViewById(R.id.banner_ligh);

    }

    /**
     * Also creates preferences, which both time listeners use to save their results, so this must
     * run in onCreate before any time can be picked.
     */
    private void updateInitially() {

        tv_usefulness.setText("Light is also an important part for aquarium fish. Also light increases the beauty of your aquarium.But you have to make sure light is not on for 24 hours. " +
                "You should turn it off sometimes. Otherwise it can be bad for your fish.");

        preferences=new AppPreferences(this);
        lightOnTimeToShow=preferences.getLightOnTime();
        lightOffTimeToShow=preferences.getLightOffTime();

        tv_lightOnTime.setText(lightOnTimeToShow);
        tv_lightOffTime.setText(lightOffTimeToShow);
        tv_attention.setText("Please keep in mind, you should not turn your light on for 24 hours. It should be turned off also");
    }

    /**
     * Dispatches on the tapped icon's id to open a 24-hour picker for either the off or the on
     * time. Other ids do nothing.
     */
    public void setLightingTime(View view) {

        switch (view.getId()) {
            case R.id.iv_lightOff:
                TimePickerDialog timePickerDialogToOff = new TimePickerDialog(this, lightOffTimeListener, hourOfDay, minute, true);
                timePickerDialogToOff.show();
                break;

            case R.id.iv_ligthOn:

                TimePickerDialog timePickerDialogToOn = new TimePickerDialog(this, lightOnTimeListener, hourOfDay, minute, true);
                timePickerDialogToOn.show();
                break;
        }

    }

    private TimePickerDialog.OnTimeSetListener lightOnTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int passed_hourOfDay, int passed_minute) {

            // calendar still holds today's date, so the first alarm is today at the chosen hour
            // and minute, or tomorrow when that time has passed. Milliseconds keep whatever
            // getInstance() gave.
            calendar.set(Calendar.HOUR_OF_DAY, passed_hourOfDay);
            calendar.set(Calendar.MINUTE, passed_minute);
            calendar.set(Calendar.SECOND, 30);
            // Example: at 21:00, a pick of 07:15 gives today 07:15:30, which is before now. It
            // moves to tomorrow 07:15:30 and then repeats every 24 hours.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DATE, 1);
            }

            long timeInMillis=calendar.getTimeInMillis();
            setLightOnBroadCast(timeInMillis);

            lightOnTimeToShow= AppHelper.formatDate(calendar, passed_hourOfDay, passed_minute);
            preferences.setLightOnTime(lightOnTimeToShow);

            tv_lightOnTime.setText(lightOnTimeToShow);

            Toast.makeText(LightOnActivity.this, "Reminder has been set Successfully.", Toast.LENGTH_SHORT).show();
            // Reset so the next pick does not start from this alarm's date, which may already be a
            // day ahead.
            calendar=Calendar.getInstance();

        }
    };


    private TimePickerDialog.OnTimeSetListener lightOffTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int passed_hourOfDay, int passed_minute) {

            calendar.set(Calendar.HOUR_OF_DAY, passed_hourOfDay);
            calendar.set(Calendar.MINUTE, passed_minute);
            calendar.set(Calendar.SECOND,30);
            // Same next-occurrence rule as the light-on listener, with its own alarm and
            // preference key.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DATE, 1);
            }

            long timeInMillis=calendar.getTimeInMillis();
            setLightOffBroadCast(timeInMillis);

            lightOffTimeToShow=AppHelper.formatDate(calendar,passed_hourOfDay, passed_minute);
            preferences.setLightOffTime(lightOffTimeToShow);

            tv_lightOffTime.setText(lightOffTimeToShow);
            Toast.makeText(LightOnActivity.this, "Reminder has been set Successfully.", Toast.LENGTH_SHORT).show();
            calendar=Calendar.getInstance();
        }
    };

    /**
     * Request code 103 keeps this PendingIntent apart from the light-off one (104). Setting it
     * again with the same code and intent replaces the earlier light-on alarm instead of adding a
     * second one.
     */
    private void setLightOnBroadCast(long timeInMillis) {

        Intent intent = new Intent(getApplicationContext(), LightOnBroadcastReceiver.class);
        PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),103,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager= (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis,AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Uses request code 104, so a new light-off time replaces only the earlier light-off alarm.
     */
    private void setLightOffBroadCast(long timeInMillis) {

        Intent intent = new Intent(getApplicationContext(), LightOffBroadcastReceiver.class);
        PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),104,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager= (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis,AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
