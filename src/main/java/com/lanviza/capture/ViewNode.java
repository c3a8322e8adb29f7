/*
 * Stores one view's properties as JSON under fixed keys, with a "children" array of nested nodes,
 * so a tree of nodes serializes as nested JSON. Each setter writes one key and ignores
 * JSONException. isVisible and overlapsRect read those keys back and return true when the data
 * they need is absent.
 */
package com.lanviza.capture;

import android.graphics.Rect;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewNode extends JSONObject {

	private static final String TEXT = "text";

	private static final String CHILDREN = "children";

	private static final String NAME = "name";

	private static final String X = "x";

	private static final String Y = "y";

	private static final String WIDTH = "width";

	private static final String HEIGHT = "height";

	private static final String VISIBILITY = "visibility";

	private static final String ENABLED = "enabled";

	private static final String FOCUSABLE = "focusable";

	private static final String ALPHA = "alpha";

	private static final String ID = "id";

	private static final String CONTENT_DESCRIPTION = "contentDescription";

	/**
	 * Maps View visibility constants to the names stored under the visibility key; each node
	 * builds its own copy through an anonymous subclass initializer.
	 */
	public HashMap<Integer, String> visibilityNames = new HashMap<Integer, String>() {
		{
			put(View.VISIBLE, "VISIBLE");
			put(View.GONE, "GONE");
			put(View.INVISIBLE, "INVISIBLE");
		}
	};

	public ViewNode() {
		super();
		try {
			// Starting with an empty array lets addChild always find the children key and append
			// to it.
			this.put(CHILDREN, new JSONArray());
		} catch (JSONException e) {
		}
	}

	public void setHeight(int height) {
		try {
			this.put(HEIGHT, height);
		} catch (JSONException e) {
		}
	}

	public void setVisibility(int visibility) {
		try {
			// A value outside the three mapped constants looks up null, and putting null removes
			// the visibility key, so isVisible then returns true.
			this.put(VISIBILITY, visibilityNames.get(visibility));
		} catch (JSONException e) {
		}
	}

	public void setName(String fqcn) {
		try {
			this.put(NAME, fqcn);
		} catch (JSONException e) {
		}

	}

	public void setX(int x) {
		try {
			this.put(X, x);
		} catch (JSONException e) {
		}
	}

	public void setY(int y) {
		try {
			this.put(Y, y);
		} catch (JSONException e) {
		}

	}

	public boolean isVisible() {
		boolean visible = true;
		try {
			String v = this.getString(VISIBILITY);
			// Only the stored name "VISIBLE", in any letter case, counts as visible; "GONE" and
			// "INVISIBLE" both give false.
			if (v == null || !v.equalsIgnoreCase("VISIBLE")) {
				visible = false;
			}
		} catch (JSONException e) {
			// a node without a visibility counts as visible
		}
		return visible;
	}

	public void setId(String id) {
		try {
			this.put(ID, id);
		} catch (JSONException e) {
		}
	}

	public void setWidth(int width) {
		try {
			this.put(WIDTH, width);
		} catch (JSONException e) {
		}
	}

	public void setText(String text) {
		try {
			this.put(TEXT, text);
		} catch (JSONException e) {
		}
	}

	/**
	 * Returns whether this node's bounds overlap the given rect. A node
	 * without complete bounds counts as overlapping.
	 */
	public boolean overlapsRect(Rect maskBounds) {
		try {
			if (this.has(X) && this.has(Y) && this.has(WIDTH) && this.has(HEIGHT)) {
				int x = this.getInt(X);
				int y = this.getInt(Y);
				int h = this.getInt(HEIGHT);
				int w = this.getInt(WIDTH);

				// Width and height become right and bottom edges: x=10, y=20, w=30, h=40 gives the
				// rect (10, 20, 40, 60).
				Rect bounds = new Rect(x, y, x + w, y + h);
				return maskBounds.contains(bounds) || Rect.intersects(maskBounds, bounds) || bounds.contains(maskBounds);
			}
		} catch (JSONException e) {
		}
		return true;
	}

	public void setFocusable(boolean focusable) {
		try {
			this.put(FOCUSABLE, focusable);
		} catch (JSONException e) {
		}
	}

	public void addChild(JSONObject dumpViewTree) {
		try {
			// Adds the child to the array already stored under the children key, so children keep
			// the order in which they were added.
			JSONArray current = this.getJSONArray(CHILDREN);
			current.put(dumpViewTree);
			this.put(CHILDREN, current);
		} catch (JSONException e) {
		}
	}

	public void setContentDescription(String cd) {
		try {
			this.put(CONTENT_DESCRIPTION, cd);
		} catch (JSONException e) {
		}
	}

	public void setAlpha(float alpha) {
		try {
			this.put(ALPHA, alpha);
		} catch (JSONException e) {
		}
	}

	public void setEnabled(boolean enabled) {
		try {
			this.put(ENABLED, enabled);
		} catch (JSONException e) {
		}
	}

}
