// Stands in for the Basic4Android runtime's keywords (anywheresoftware.b4a.keywords.Common), which no registry serves.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final DateTime DateTime = new DateTime();
	public static final File File = new File();

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static double Floor(double number) {
		return Math.floor(number);
	}

	// The app never shows a progress dialog, so there is none to hide
	public static void ProgressDialogHide() {
	}

	// An alarm at time whose broadcast goes to the service's receiver; "" is the calling service
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		String name = service.equals("") ? ba.className : (String) service;
		android.content.Intent intent = new android.content.Intent(ba.context, Class.forName(ba.packageName + "." + name + "$" + name + "_BR"));
		android.app.AlarmManager alarms = (android.app.AlarmManager) ba.context.getSystemService(android.content.Context.ALARM_SERVICE);
		alarms.set(duringSleep ? android.app.AlarmManager.RTC_WAKEUP : android.app.AlarmManager.RTC, time,
				android.app.PendingIntent.getBroadcast(ba.context, 1, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public static class DateTime {
		public long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class File {
		public String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public String ReadString(String dir, String fileName) throws java.io.IOException {
			return new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, fileName).toPath()), "UTF8");
		}
	}
}
