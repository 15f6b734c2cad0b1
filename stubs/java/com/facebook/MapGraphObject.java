package com.facebook;

import com.facebook.model.GraphUser;

/**
 * Part of the Facebook sign-in stand-in (see Session): a graph result with an id and, for a user,
 * a name.
 */
final class MapGraphObject implements GraphUser {
	private final String id;
	private final String name;

	MapGraphObject(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public Object getProperty(String property) {
		return "id".equals(property) ? id : "name".equals(property) ? name : null;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getFirstName() {
		return name.split(" ")[0];
	}
}
