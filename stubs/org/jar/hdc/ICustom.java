/*
 * Stand-in for the HeroDC custom event (the game analytics service can't be had here).
 */
package org.jar.hdc;

import android.content.Context;

public interface ICustom {
	ICustom setEventType(String eventType);

	ICustom setEventProperty(String key, String value);

	void commit(Context context);
}
