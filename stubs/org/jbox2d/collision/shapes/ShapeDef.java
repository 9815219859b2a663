// Stand-in for JBox2D 2.0: the common settings from which Body.createShape builds a shape.
package org.jbox2d.collision.shapes;

public class ShapeDef {
	public ShapeType type = ShapeType.UNKNOWN_SHAPE;
	public Object userData;
	public float friction = 0.2f;
	public float restitution;
	public float density;
}
