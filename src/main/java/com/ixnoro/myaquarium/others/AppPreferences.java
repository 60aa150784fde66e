/*
 * Stores the reminder schedule as strings in one private preferences file named "app", with each
 * setter and getter pair bound to a key from FixedValues. Every setter commits right away, so a
 * later read sees the new value at once.
 */
package com.ixnoro.myaquarium.others;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences p;
    private SharedPreferences.Editor ed;

    /**
     * The editor is created once and reused by every setter, and each commit writes whatever it
     * holds.
     */
    public AppPreferences(Context context){
        p=context.getSharedPreferences("app",Context.MODE_PRIVATE);
        ed=p.edit();
    }

    public void setWaterChangeDayInterval(String time){

        ed.putString(FixedValues.WATER_CHANGE_INTERVAL,time);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // discarded here.
        ed.commit();
    }

    public String getWaterChangeDayInterval(){

        // Unlike the other getters, this one defaults to an empty string rather than NOT_SET_YET
        // when nothing was saved.
        return p.getString(FixedValues.WATER_CHANGE_INTERVAL,"");
    }

    public void setWaterChangeTime(String time){

        ed.putString(FixedValues.WATER_CHANGE_TIME,time);
        ed.commit();
    }
    public String getWaterChangeTime(){

        return p.getString(FixedValues.WATER_CHANGE_TIME,FixedValues.NOT_SET_YET);
    }

    public void setDayShiftTime(String time){

        ed.putString(FixedValues.DAY_SHIFT_TIME,time);
        ed.commit();
    }
    public String getDayShiftTime(){

        return p.getString(FixedValues.DAY_SHIFT_TIME,FixedValues.NOT_SET_YET);
    }

    public void setNightShiftTime(String time){

        ed.putString(FixedValues.NIGHT_SHIFT_TIME,time);
        ed.commit();
    }
    public String getNightShiftTime(){

        return p.getString(FixedValues.NIGHT_SHIFT_TIME,FixedValues.NOT_SET_YET);
    }

    public void setLightOnTime(String time){

        ed.putString(FixedValues.LIGHT_ON_TIME,time);
        ed.commit();
    }
    public String getLightOnTime(){

        return p.getString(FixedValues.LIGHT_ON_TIME,FixedValues.NOT_SET_YET);
    }

    public void setLightOffTime(String time){

        ed.putString(FixedValues.LIGHT_OFF_TIME,time);
        ed.commit();
    }
    public String getLightOffTime(){

        return p.getString(FixedValues.LIGHT_OFF_TIME,FixedValues.NOT_SET_YET);
    }

}
