/*
 * Relays every broadcast it receives to GcmIntentService while holding a wake lock.
 */
package es.selbezo.dgc.mobile;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Recibe los mensajes GCM y los pasa a GcmIntentService con el dispositivo despierto; el servicio
 * libera el wake lock al acabar (completeWakefulIntent).
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// setComponent retargets the received intent itself, so the service gets the same action
		// and extras the broadcast carried.
		startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}
}
