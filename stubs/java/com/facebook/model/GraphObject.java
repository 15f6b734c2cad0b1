package com.facebook.model;

/**
 * Part of the Facebook sign-in stand-in (see com.facebook.Session): a graph result.
 */
public interface GraphObject {
	Object getProperty(String property);
}
