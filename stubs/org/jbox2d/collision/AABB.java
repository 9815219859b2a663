// Stand-in for JBox2D 2.0: the world's bounding box (stored, not used for culling).
package org.jbox2d.collision;

import org.jbox2d.common.Vec2;

public class AABB {
	public Vec2 lowerBound, upperBound;

	public AABB(Vec2 lower, Vec2 upper) {
		lowerBound = lower.clone();
		upperBound = upper.clone();
	}
}
