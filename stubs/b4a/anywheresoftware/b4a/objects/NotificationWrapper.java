// Stands in for the Basic4Android runtime's NotificationWrapper, which no registry serves.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;
	private int defaults;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext);
		defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
	}

	// The icon is a drawable of the app, found by its name
	public void setIcon(String name) {
		android.content.Context context = BA.applicationContext;
		builder.setSmallIcon(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
	}

	// Title, text, and the activity that a tap opens
	public void SetInfo(BA ba, String title, String body, Object activity) {
		builder.setContentTitle(title).setContentText(body).setContentIntent(android.app.PendingIntent.getActivity(ba.context, 0,
				new android.content.Intent(ba.context, (Class<?>) activity), 0));
	}

	public void setSound(boolean on) {
		setDefault(Notification.DEFAULT_SOUND, on);
	}

	public void setVibrate(boolean on) {
		setDefault(Notification.DEFAULT_VIBRATE, on);
	}

	public void setLight(boolean on) {
		setDefault(Notification.DEFAULT_LIGHTS, on);
	}

	private void setDefault(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
	}

	public void setOnGoingEvent(boolean on) {
		builder.setOngoing(on);
	}

	public Object getObject() {
		return builder.setDefaults(defaults).build();
	}
}
