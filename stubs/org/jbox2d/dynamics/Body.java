// Stand-in for JBox2D 2.0: a rigid body with position, angle, velocity, mass and shapes.
package org.jbox2d.dynamics;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.CircleDef;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonDef;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.collision.shapes.ShapeDef;
import org.jbox2d.common.Vec2;

public class Body {
	/** Next body in the world's list; left untouched when this body is destroyed. */
	public Body m_next;
	public Vec2 m_linearVelocity = new Vec2();
	float m_angularVelocity;
	final Vec2 m_position;
	float m_angle;
	float m_invMass;
	Object m_userData;
	World m_world;
	final List<Shape> m_shapes = new ArrayList<>();

	Body(BodyDef def) {
		m_position = def.position.clone();
		m_angle = def.angle;
		m_userData = def.userData;
		if (def.massData != null)
			setMass(def.massData);
	}

	/** Builds a circle (from a CircleDef) or a polygon (from a PolygonDef); def.userData goes to the shape. */
	public Shape createShape(ShapeDef def) {
		Shape s;
		if (def instanceof CircleDef)
			s = new CircleShape(def);
		else if (def instanceof PolygonDef p)
			s = new PolygonShape(p);
		else
			throw new IllegalArgumentException("unsupported shape def " + def);
		s.m_body = this;
		m_shapes.add(s);
		return s;
	}

	public void setMass(MassData md) {
		setMass(md.mass);
	}

	/** Mass = sum of density x area of the shapes; 0 makes the body static. */
	public void setMassFromShapes() {
		float m = 0;
		for (Shape s : m_shapes)
			m += s.m_density * s.getArea();
		setMass(m);
	}

	private void setMass(float m) {
		m_invMass = m > 0 ? 1 / m : 0;
		if (m_invMass == 0) {
			m_linearVelocity.set(0, 0);
			m_angularVelocity = 0;
		}
	}

	public boolean isStatic() {
		return m_invMass == 0;
	}

	/** Adds impulse / mass to the linear velocity; the point is ignored (no torque). */
	public void applyImpulse(Vec2 impulse, Vec2 point) {
		m_linearVelocity.x += impulse.x * m_invMass;
		m_linearVelocity.y += impulse.y * m_invMass;
	}

	public boolean setXForm(Vec2 position, float angle) {
		m_position.set(position.x, position.y);
		m_angle = angle;
		// Always true here. JBox2D returns false for a frozen body or one moved outside the
		// world's bounds.
		return true;
	}

	public Vec2 getPosition() {
		return m_position;
	}

	public float getAngle() {
		return m_angle;
	}

	public Vec2 getLinearVelocity() {
		return m_linearVelocity;
	}

	public void setLinearVelocity(Vec2 v) {
		m_linearVelocity.set(v.x, v.y);
	}

	public float getAngularVelocity() {
		return m_angularVelocity;
	}

	public void setAngularVelocity(float w) {
		m_angularVelocity = w;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object data) {
		m_userData = data;
	}

	public World getWorld() {
		return m_world;
	}

	public Body getNext() {
		return m_next;
	}
}
