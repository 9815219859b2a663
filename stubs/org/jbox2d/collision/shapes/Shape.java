// Stand-in for JBox2D 2.0: a shape attached to a body, with its material and user data.
package org.jbox2d.collision.shapes;

import org.jbox2d.dynamics.Body;

public abstract class Shape {
	public ShapeType m_type;
	public Object m_userData;
	public float m_friction, m_restitution, m_density;
	public Body m_body;

	protected Shape(ShapeDef def) {
		m_type = def.type;
		m_userData = def.userData;
		m_friction = def.friction;
		m_restitution = def.restitution;
		m_density = def.density;
	}

	public ShapeType getType() {
		return m_type;
	}

	public Object getUserData() {
		return m_userData;
	}

	public Body getBody() {
		return m_body;
	}

	/** Area used by Body.setMassFromShapes. */
	public abstract float getArea();
}
