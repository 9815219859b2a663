// Stand-in for the cocos2d-android engine: a rectangle made of an origin and a size.
package org.cocos2d.types;

/**
 * Bounds take min and max of origin and origin plus size, so x 10 with width -4 spans 6 to 10.
 */
public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public CGRect(float x, float y, float width, float height) {
		origin = new CGPoint(x, y);
		size = new CGSize(width, height);
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}

	public static CGRect make(CGPoint origin, CGSize size) {
		return new CGRect(origin.x, origin.y, size.width, size.height);
	}

	public static float minX(CGRect r) {
		return Math.min(r.origin.x, r.origin.x + r.size.width);
	}

	public static float maxX(CGRect r) {
		return Math.max(r.origin.x, r.origin.x + r.size.width);
	}

	public static float minY(CGRect r) {
		return Math.min(r.origin.y, r.origin.y + r.size.height);
	}

	public static float maxY(CGRect r) {
		return Math.max(r.origin.y, r.origin.y + r.size.height);
	}

	// Edges count as inside.
	public boolean contains(float x, float y) {
		return x >= minX(this) && x <= maxX(this) && y >= minY(this) && y <= maxY(this);
	}

	@Override
	public String toString() {
		return "[" + origin + " " + size + "]";
	}
}
