// Stands in for the Basic4Android runtime's HTTP library (anywheresoftware.b4a.http), which no registry serves.
package anywheresoftware.b4a.http;

import anywheresoftware.b4a.BA;
import java.net.HttpURLConnection;

public class HttpClientWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase();
	}

	// Sends the request on a worker thread and raises <event>_ResponseSuccess or <event>_ResponseError on the main thread
	public boolean Execute(final BA ba, HttpUriRequestWrapper request, final int taskId) throws java.io.IOException {
		final HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
		final byte[] body = request.body;
		new Thread(new Runnable() {
			public void run() {
				HttpResponeWrapper response = null;
				int statusCode = -1;
				String reason;
				try {
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.getOutputStream().write(body);
					statusCode = connection.getResponseCode();
					response = new HttpResponeWrapper(connection);
					java.io.InputStream error = connection.getErrorStream();
					reason = error == null ? connection.getResponseMessage() : new String(error.readAllBytes(), "UTF8");
				} catch (java.io.IOException e) {
					reason = e.toString();
				}
				final HttpResponeWrapper answer = response;
				final int status = statusCode;
				final String why = reason;
				new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (status / 100 == 2)
							ba.raiseEvent(HttpClientWrapper.this, eventName + "_responsesuccess", answer, taskId);
						else
							ba.raiseEvent(HttpClientWrapper.this, eventName + "_responseerror", answer, why, status, taskId);
					}
				});
			}
		}).start();
		// This stub always returns true, whereas the library's Execute returns false while a
		// request with the same task id is still running.
		return true;
	}

	public static class HttpUriRequestWrapper {
		java.net.URL url;
		byte[] body;

		public void InitializePost2(String url, byte[] data) throws java.net.MalformedURLException {
			this.url = new java.net.URL(url);
			body = data;
		}
	}

	public static class HttpResponeWrapper {
		private final HttpURLConnection connection;

		HttpResponeWrapper(HttpURLConnection connection) {
			this.connection = connection;
		}

		public void Release() {
			connection.disconnect();
		}
	}
}
