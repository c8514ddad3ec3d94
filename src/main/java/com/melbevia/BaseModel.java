/*
 * Observable base for models, with an empty clear() hook that subclasses may override.
 */
package com.melbevia;

import java.util.Observable;

public class BaseModel extends Observable{
	public void clear() {}

}
