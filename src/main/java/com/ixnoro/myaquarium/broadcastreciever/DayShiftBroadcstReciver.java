/*
 * Posts the feeding reminder notification on every broadcast received, ignoring the intent's
 * contents.
 */
package com.ixnoro.myaquarium.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnoro.myaquarium.others.NotificationHelper;

public class DayShiftBroadcstReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Shares one notification id, so it replaces any reminder still on screen.
        NotificationHelper.SendNotification(context,"Your fish is Hungry now","Time to feed your fish.");
    }
}
