/*
 * Posts the lights-on reminder whenever a broadcast reaches this receiver, without reading the
 * intent.
 */
package com.ixnoro.myaquarium.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnoro.myaquarium.others.NotificationHelper;

public class LightOnBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Like the other receivers, it posts under the same notification id and replaces whatever
        // is shown.
        NotificationHelper.SendNotification(context,"Hey Sam","Time to turn light on");
    }
}
