/*
 * Keeps one Context in a static field; getContext returns null until setContext has been called.
 */
package app.base;

import android.content.Context;

public class AppContext {

	private static Context context;

	public static void setContext(Context context){
		AppContext.context = context;
	}

	public static Context getContext() {
		return context;
	}
		
}
