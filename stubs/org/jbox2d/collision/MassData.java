// Stand-in for JBox2D 2.0: a body's mass (0 means static); centre and inertia are kept but unused.
package org.jbox2d.collision;

import org.jbox2d.common.Vec2;

public class MassData {
	public float mass;
	public Vec2 center = new Vec2();
	public float I;
}
