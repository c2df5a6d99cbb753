// Stands in for the Basic4Android runtime's SocketWrapper, which no registry serves; the app only constructs its server socket.
package anywheresoftware.b4a.objects;

public class SocketWrapper {
	public static class ServerSocketWrapper {
	}
}
