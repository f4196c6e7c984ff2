package es.selbezo.dgc.mobile;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.selbezo.notificaciones.Notificacion;
import es.selbezo.notificaciones.db.NotificacionDao;

/**
 * Servicio para la gestion de los gcm pushes fuera del contexto Phonegap.
 * 
 * Guarda cada notificacion recibida en la base de datos, la difunde
 * localmente y la muestra en la barra de notificaciones.
 */
public class GcmIntentService extends IntentService {
	
	private static final String TAG = "GcmIntentService";

	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	private NotificationManager notificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type; any other message
			 * type is ignored.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				Log.d(TAG, "Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				Log.d(TAG, "Deleted messages on server: " + extras.toString());
			// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {

				// Post notification of received message.
				String mensaje = extras.getString("mensaje");
				Bundle data = new Bundle();
			
				//Guardamos la notificacion en la Base de datos
				NotificacionDao dao = new NotificacionDao(getApplicationContext());
				// The notification is stored before anything is shown, so the record already
				// exists when the local broadcast reaches its listeners.
				Notificacion notif = new Notificacion();
				notif.setTexto(mensaje);						
				dao.insert(notif);
				
				//Mostramos la notificacion
				sendNotification(mensaje, data);
				Log.i(TAG, "Received: " + extras.toString());
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void sendNotification(String msg, Bundle bundle) {
		
		    Log.d("sender", "Broadcasting message");
		    // Listeners must register for this action through LocalBroadcastManager. The text
		    // arrives in the "message" extra.
		    Intent intent2 = new Intent("notificacionGuardada");
		    // You can also include some extra data.
		    intent2.putExtra("message", msg);
		    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
			
			// Display notification in the notification bar
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtras(bundle);
			// With both flags, a running MainActivity is brought to the front and reused instead
			// of stacking a new instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    // Request code 0 with FLAG_CANCEL_CURRENT makes each push cancel the previous
		    // PendingIntent and replace it.
		    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		    
		    builder = new NotificationCompat.Builder(this);
		    builder.setSmallIcon(R.drawable.ic_launcher)
		    		.setContentTitle("Se ha recibido una notificación Push")
		            .setStyle(new NotificationCompat.BigTextStyle()
		            .bigText(msg))
		            .setContentText(msg)
		            .setAutoCancel(true);
		    
			builder.setContentIntent(pendingIntent);
			// The id is fixed at 1, so a new push replaces the one already in the bar instead of
			// adding another entry.
			notificationManager.notify(NOTIFICATION_ID, builder.build());
	}
}
