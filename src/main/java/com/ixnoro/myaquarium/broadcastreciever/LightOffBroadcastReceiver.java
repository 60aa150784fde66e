/*
 * Posts the lights-off reminder on every broadcast this receiver gets; the intent is not read.
 */
package com.ixnoro.myaquarium.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnoro.myaquarium.others.NotificationHelper;

public class LightOffBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Title and text are fixed, and because every reminder uses id 1, this one replaces any
        // earlier notification.
        NotificationHelper.SendNotification(context,"Turn of aquarium lights","Enough lights for today. Time to turn lights off.");

    }
}
