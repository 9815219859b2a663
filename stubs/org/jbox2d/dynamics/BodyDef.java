// Stand-in for JBox2D 2.0: the settings World.createBody builds a body from.
package org.jbox2d.dynamics;

import org.jbox2d.collision.MassData;
import org.jbox2d.common.Vec2;

public class BodyDef {
	public Vec2 position = new Vec2();
	public float angle;
	public Object userData;
	public MassData massData = new MassData();
	public boolean allowSleep = true, isSleeping, isBullet;
}
