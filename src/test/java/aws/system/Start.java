/*
 * Runs the app under Robolectric from the command line. Each latitude,longitude,speed argument is
 * fed as a fix and followed by an alarm; when a post went out, its body is printed and the answer
 * awaited. At the end the B4A log and both services' uptimes are printed.
 */
package aws.system;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: runs it in Robolectric as a device would.
 * mvn -q test -Dtest=Start -Dstart="CODE CAR SAMPLING [LATITUDE,LONGITUDE,SPEED ...]"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Without the property, the defaults are used; fewer than three words throws
		// ArrayIndexOutOfBoundsException.
		String[] args = System.getProperty("start", "AB12 ABC123 5").trim().split("\\s+");
		Host.launch(args[0], args[1], args[2]);
		for (int i = 3; i < args.length; i++) {
			String[] fix = args[i].split(",");
			Host.fix(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), Float.parseFloat(fix[2]));
			Host.alarms();
			// answer can wait up to ten seconds while the looper is idle, so it is called only
			// after a post.
			if (gwpservice._maplog) {
				System.out.println("gwpservice posted to " + gwpservice._gpspath + "gwp.php: " + gwpservice._mapsql);
				Host.answer();
			}
			System.out.println("gwpservice: next start in " + Host.nextStart(gwpservice.gwpservice_BR.class) + " s");
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			System.out.println(item.msg);
		System.out.println("uptime: gwpservice " + gwpservice._datee + ", slave " + slave._datee);
	}
}
