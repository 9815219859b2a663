// Stand-in for JBox2D 2.0: a circle centred on its body's position.
package org.jbox2d.collision.shapes;

public class CircleShape extends Shape {
	public float m_radius;

	public CircleShape(ShapeDef def) {
		super(def);
		m_type = ShapeType.CIRCLE_SHAPE;
		m_radius = def instanceof CircleDef c ? c.radius : 1;
	}

	@Override
	public float getArea() {
		return (float) Math.PI * m_radius * m_radius;
	}
}
