package com.facebook;

/**
 * Part of the Facebook sign-in stand-in (see Session): the states a stand-in session goes through.
 */
public enum SessionState {
	OPENING, OPENED, CLOSED_LOGIN_FAILED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED_LOGIN_FAILED;
	}
}
