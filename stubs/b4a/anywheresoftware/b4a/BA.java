// Stands in for the Basic4Android runtime (anywheresoftware.b4a), which no registry serves: the process object of a module.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
	public static android.content.Context applicationContext;
	public final android.content.Context context;
	public final String packageName;
	public final String className;
	public android.app.Service service;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public boolean activityPaused = true;
	public Exception lastException;

	public BA(android.content.Context context, Object layout, BA parent, String packageName, String className) {
		this.context = context;
		applicationContext = context.getApplicationContext();
		this.packageName = packageName;
		this.className = className;
	}

	// Each static sub of the module, "_service_start" as "service_start"
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	// Calls the sub named after the event, if the module has one
	public Object raiseEvent(Object sender, String event, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		if (sub == null)
			return null;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		activityPaused = paused;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public static String NumberToString(double value) {
		return new java.math.BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}
}
