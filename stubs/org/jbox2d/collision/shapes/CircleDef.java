// Stand-in for JBox2D 2.0: describes a circle centred on its body, radius 1 by default.
package org.jbox2d.collision.shapes;

public class CircleDef extends ShapeDef {
	public float radius = 1;

	public CircleDef() {
		type = ShapeType.CIRCLE_SHAPE;
	}
}
