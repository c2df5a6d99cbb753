// Stands in for the Basic4Android runtime's LocationWrapper, which no registry serves.
package anywheresoftware.b4a.gps;

public class LocationWrapper {
	private final android.location.Location location;

	LocationWrapper(android.location.Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getSpeed() {
		return location.getSpeed();
	}
}
