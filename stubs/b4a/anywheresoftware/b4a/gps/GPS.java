// Stands in for the Basic4Android runtime's GPS library (anywheresoftware.b4a.gps), which no registry serves.
package anywheresoftware.b4a.gps;

import android.location.LocationManager;
import anywheresoftware.b4a.BA;

public class GPS {
	private String eventName;
	private android.location.LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase();
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(android.content.Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	// Each fix of the GPS provider raises <event>_LocationChanged
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		// Only fixes raise an event in this stub; the library's GPS also raises UserEnabled and
		// GpsStatus.
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener = new android.location.LocationListener() {
			public void onLocationChanged(android.location.Location location) {
				ba.raiseEvent(GPS.this, eventName + "_locationchanged", new LocationWrapper(location));
			}
		});
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
	}
}
