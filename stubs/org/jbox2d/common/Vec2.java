// Stand-in for JBox2D 2.0: a mutable 2D vector of floats.
package org.jbox2d.common;

/**
 * set changes this vector in place; negate, add, sub and mul return new vectors.
 */
public class Vec2 {
	public float x, y;

	public Vec2() {
	}

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vec2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vec2 set(Vec2 v) {
		return set(v.x, v.y);
	}

	public Vec2 negate() {
		return new Vec2(-x, -y);
	}

	public Vec2 add(Vec2 v) {
		return new Vec2(x + v.x, y + v.y);
	}

	public Vec2 sub(Vec2 v) {
		return new Vec2(x - v.x, y - v.y);
	}

	public Vec2 mul(float a) {
		return new Vec2(x * a, y * a);
	}

	public float dot(Vec2 v) {
		return x * v.x + y * v.y;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public Vec2 clone() {
		return new Vec2(x, y);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
