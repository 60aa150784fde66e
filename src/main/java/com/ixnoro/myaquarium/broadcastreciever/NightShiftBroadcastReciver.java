/*
 * Posts the same feeding reminder text as the day-shift receiver on each broadcast received.
 */
package com.ixnoro.myaquarium.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnoro.myaquarium.others.NotificationHelper;

public class NightShiftBroadcastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the receiving class differs from the day shift, so both show identical
        // notifications.
        NotificationHelper.SendNotification(context,"Your fish is Hungry now","Time to feed your fish.");

    }
}
