// Stands in for the Basic4Android runtime's IntentWrapper, which no registry serves.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
	private android.content.Intent intent;

	public void setObject(android.content.Intent intent) {
		this.intent = intent;
	}
}
