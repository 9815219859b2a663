// Stand-in for JBox2D 2.0: a convex polygon whose vertices are in its body's space.
package org.jbox2d.collision.shapes;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	public Vec2[] m_vertices;

	public PolygonShape(PolygonDef def) {
		super(def);
		m_type = ShapeType.POLYGON_SHAPE;
		m_vertices = new Vec2[def.vertices.size()];
		for (int i = 0; i < m_vertices.length; i++)
			m_vertices[i] = def.vertices.get(i).clone();
	}

	/** Twice the signed area: positive when the vertices run counter-clockwise. */
	public float signedArea2() {
		float s = 0;
		for (int i = 0, n = m_vertices.length; i < n; i++) {
			Vec2 a = m_vertices[i], b = m_vertices[(i + 1) % n];
			s += a.x * b.y - b.x * a.y;
		}
		return s;
	}

	@Override
	public float getArea() {
		return Math.abs(signedArea2()) / 2;
	}
}
