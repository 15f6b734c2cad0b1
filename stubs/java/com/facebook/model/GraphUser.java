package com.facebook.model;

/**
 * Part of the Facebook sign-in stand-in (see com.facebook.Session): a signed-in user.
 */
public interface GraphUser extends GraphObject {
	String getId();

	String getName();

	String getFirstName();
}
