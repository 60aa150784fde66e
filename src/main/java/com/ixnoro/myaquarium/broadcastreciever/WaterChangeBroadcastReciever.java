/*
 * Posts the water-change reminder whenever this receiver gets a broadcast; the intent is ignored.
 */
package com.ixnoro.myaquarium.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnoro.myaquarium.others.NotificationHelper;

public class WaterChangeBroadcastReciever extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        // Reuses notification id 1, so a pending feeding or light reminder gets replaced.
        NotificationHelper.SendNotification(context,"Waters became polluted","Time to change the water.");

    }
}
