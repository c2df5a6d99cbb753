package aws.system;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** Does the device's part under Robolectric, as the system would for the app, and no more. */
final class Host {
	static final String SERVER = "http://127.0.0.1:8080/gwp/";
	static final HashMap<String, ServiceController<?>> services = new HashMap<>();

	static ShadowAlarmManager alarmManager() {
		return shadowOf((android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService("alarm"));
	}

	// A new process: opens main, points the server address at the stand-in, types the settings and presses Start
	static void launch(String code, String cars, String samp) throws Exception {
		main.processBA = gwpservice.processBA = slave.processBA = null;
		main.processGlobalsRun = false;
		services.clear();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		gwpservice._gpspath = SERVER;
		activity._txtcode.setText(code);
		activity._txtcars.setText(cars);
		activity._txtsamp.setText(samp);
		activity.findViewById(R.id.btnstart).performClick();
		services();
	}

	// Hands each service that was started its create, the first time, and its start
	static void services() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			if (!services.containsKey(name))
				services.put(name, Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create());
			services.get(name).withIntent(intent).startCommand(0, 1);
		}
	}

	static void fix(double latitude, double longitude, float speed) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setSpeed(speed);
		shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Fires the alarms the services scheduled: their receivers start the services again
	static void alarms() throws Exception {
		for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarmManager().getScheduledAlarms()))
			alarmManager().fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		services();
	}

	// Seconds from now to the alarm for the receiver
	static long nextStart(Class<?> receiver) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
				return Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / 1000.0);
		return -1;
	}

	// Waits for the server's answer, raised on the main thread
	static void answer() throws InterruptedException {
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
