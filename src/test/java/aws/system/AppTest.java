/*
 * Robolectric tests that drive the app through Host the way a device would: launch with settings,
 * feed GPS fixes, fire scheduled alarms and wait for the HTTP answer. Server-side results are read
 * from the Pozicio table with the mariadb command-line client. The tests therefore need that
 * client, a local database and a server at Host.SERVER. Each test that posts first deletes the
 * rows for its own GpsCode, so a query returns only that test's row.
 */
package aws.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	// Rows of the tracking server's stand-in database
	static String sql(String query) throws Exception {
		// -N drops the column-name header, so the output is tab-separated values with one row per
		// line and a trailing newline. It is "" when no row matches.
		Process mariadb = new ProcessBuilder("mariadb", "-ugwp", "-pgwp", "gwp", "-N", "-e", query).start();
		return new String(mariadb.getInputStream().readAllBytes(), "UTF8");
	}

	static Notification notification(Class<?> service) {
		// Uses the controller Host stored under the service's class name, so it throws a
		// NullPointerException if that service was never started.
		return shadowOf((android.app.Service) Host.services.get(service.getName()).get()).getLastForegroundNotification();
	}

	@Test
	public void startSavesTheSettingsWhereTheServicesReadThem() throws Exception {
		Host.launch("AB12", "ABC123", "7");
		assertEquals("AB12 ABC123", gwpservice._gpscode + " " + gwpservice._gpscars);
		// A sampling of 7 puts the next alarm 7 seconds ahead; nextStart rounds to whole seconds.
		assertEquals(7, Host.nextStart(gwpservice.gwpservice_BR.class));
		assertNotNull(slave.mostCurrent);
	}

	@Test
	public void gwpserviceShowsASilentOngoingNotificationThatOpensMain() throws Exception {
		Host.launch("AB12", "ABC123", "5");
		Notification notification = notification(gwpservice.class);
		assertEquals("GWP System", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Global World Position", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
		assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
		// The notification stub turns on sound, vibration and lights at Initialize, so 0 means the
		// service switched all three off.
		assertEquals(0, notification.defaults);
		assertEquals(main.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aFixIsKept() throws Exception {
		Host.launch("AB12", "ABC123", "5");
		Host.fix(47.4979, 19.0402, 12.5f);
		assertEquals("47.4979 19.0402 12.5", gwpservice._maplat + " " + gwpservice._maplon + " " + gwpservice._mapspd);
	}

	@Test
	public void aTickPostsTheFixToTheServerAndSchedulesTheNext() throws Exception {
		sql("DELETE FROM Pozicio WHERE GpsCode='TA01'");
		Host.launch("TA01", "O'NEIL", "7");
		// Nothing is posted before a fix arrives and an alarm fires.
		assertEquals("", gwpservice._mapsql);
		Host.fix(47.4979, 19.0402, 12.5f);
		Host.alarms();
		Host.answer();
		// In the expected row the car name is padded to ten characters ("O'NEIL" plus four
		// spaces), and its quote survives the post.
		assertEquals("TA01\tO'NEIL    \tC\t \t47.4979\t19.0402\t12.5\n",
				sql("SELECT GpsCode,GpsCars,GpsType,GpsPois,GpsLatitude,GpsLongitude,GpsSpeed FROM Pozicio WHERE GpsCode='TA01'"));
		// After the post, the kept latitude is cleared to 0.
		assertEquals(0, gwpservice._maplat, 0);
		assertEquals(7, Host.nextStart(gwpservice.gwpservice_BR.class));
		// The regex allows only the seconds to be nonzero, since a test runs for less than a
		// minute.
		assertTrue(gwpservice._datee, gwpservice._datee.matches("0nap 0:0:\\d+"));
	}

	@Test
	public void aRefusedPostLeavesNoRowAndNoServerIsHandled() throws Exception {
		sql("DELETE FROM Pozicio WHERE GpsCode='TA02'");
		Host.launch("TA02", "CAR", "5");
		// The server address without its gwp/ folder: the post fails and must leave no row.
		gwpservice._gpspath = "http://127.0.0.1:8080/";
		Host.fix(47.5, 19.05, 3);
		Host.alarms();
		Host.answer();
		assertEquals("", sql("SELECT GpsCode FROM Pozicio WHERE GpsCode='TA02'"));
		// Nothing is expected to listen on port 9, so the connection fails and the error answer
		// must be handled without throwing.
		gwpservice._gpspath = "http://127.0.0.1:9/gwp/";
		Host.fix(47.5, 19.05, 3);
		Host.alarms();
		Host.answer();
	}

	@Test
	public void settingsAreReadWhileTheCodeIsEmptyAndBadSamplingIsSkipped() throws Exception {
		Host.launch("TB01", "CAR1", "9");
		// New files are not read while a code is already set, as the next assertion shows.
		main._writestring("GWPCode.TXT", "ZZ99");
		main._writestring("GWPSamp.TXT", "abc");
		Host.alarms();
		assertEquals("TB01", gwpservice._gpscode);
		// Clearing the code makes the next alarm read the settings again.
		gwpservice._gpscode = "";
		Host.alarms();
		assertEquals("ZZ99", gwpservice._gpscode);
		// "abc" is not a number, so the sampling stays 9.
		assertEquals(9, Host.nextStart(gwpservice.gwpservice_BR.class));
		main._writestring("GWPSamp.TXT", "0");
		gwpservice._gpscode = "";
		Host.alarms();
		// A sampling of 0 falls back to 5 seconds.
		assertEquals(5, Host.nextStart(gwpservice.gwpservice_BR.class));
	}

	@Test
	public void theReceiverHandsTheAlarmsIntentToTheService() {
		new gwpservice.gwpservice_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("alarm"));
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(gwpservice.class.getName(), start.getComponent().getClassName());
		// The service receives the broadcast's own intent under b4a_internal_intent.
		assertEquals("alarm", ((Intent) start.getParcelableExtra("b4a_internal_intent")).getAction());
	}

	@Test
	public void destroyMarksTheProcessPaused() throws Exception {
		Host.launch("AB12", "ABC123", "5");
		Host.services.get(gwpservice.class.getName()).destroy();
		assertTrue(gwpservice.processBA.activityPaused);
		assertNull(gwpservice.mostCurrent);
	}

	@Test
	public void slaveSendsOnlyWhenItsGlobalsAreSetAndCatchesErrors() throws Exception {
		sql("DELETE FROM Pozicio WHERE GpsCode='TS01'");
		// Empty code and cars leave slave's code unset.
		Host.launch("", "", "5");
		assertEquals(R.drawable.gwp, notification(slave.class).getSmallIcon().getResId());
		assertEquals(0, Host.nextStart(slave.slave_BR.class));
		Host.fix(47.5, 19.05, 3);
		Host.alarms();
		// With the stop flag and code unset, slave posts nothing.
		assertEquals("", slave._mapsql);
		slave._gpsstop = "B";
		slave._gpscode = "TS01";
		Host.fix(47.5, 19.05, 3);
		Host.alarms();
		// An error in slave's send is caught and stored in lastException rather than thrown out of
		// the alarm.
		assertNotNull(slave.processBA.lastException);
		slave._gpspath = "http://127.0.0.1:9/gwp/";
		Host.fix(47.5, 19.05, 3);
		Host.alarms();
		Host.answer();
		slave._gpspath = Host.SERVER;
		Host.fix(47.5, 19.05, 3);
		Host.alarms();
		Host.answer();
		// Only the post to the working server address leaves a row.
		assertEquals("TS01\t47.5\n", sql("SELECT GpsCode,GpsLatitude FROM Pozicio WHERE GpsCode='TS01'"));
	}
}
