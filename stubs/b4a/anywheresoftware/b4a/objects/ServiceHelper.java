// Stands in for the Basic4Android runtime's ServiceHelper, which no registry serves.
package anywheresoftware.b4a.objects;

public class ServiceHelper {
	private final android.app.Service service;

	// Nothing to prepare once per process here
	public static void init() {
	}

	public ServiceHelper(android.app.Service service) {
		this.service = service;
	}

	public void StartForeground(int id, android.app.Notification notification) {
		service.startForeground(id, notification);
	}
}
