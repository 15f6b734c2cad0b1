package com.facebook;

/**
 * Part of the Facebook sign-in stand-in (see Session): why a request failed.
 */
public class FacebookRequestError {
	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
