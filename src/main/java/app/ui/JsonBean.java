/*
 * Serializable base whose toString returns the object's fields as Gson JSON.
 */
package app.ui;

import com.google.gson.Gson;

import java.io.Serializable;

public class JsonBean implements Serializable {
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
