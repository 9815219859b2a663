// Stand-in for JBox2D 2.0: holds the bodies and steps them, bouncing circles off circles and polygons.
package org.jbox2d.dynamics;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;

/**
 * Each step splits dt into sub-steps so that no body moves more than a quarter of the smallest
 * circle radius per sub-step (at most MAX_SUBSTEPS). After each sub-step's move, contacts are
 * solved in up to `iterations` passes: circle-circle first, then circle-polygon, each pass
 * pushing overlapping shapes apart (mass-weighted; static bodies never move) and reflecting the
 * approaching normal velocity with the larger restitution. Polygons only collide with circles.
 * The AABB and the sleep flag are ignored.
 */
public class World {
	static final int MAX_SUBSTEPS = 200;
	static final float EPS = 1e-6f;

	final Vec2 m_gravity;
	Body m_bodyList;
	int m_bodyCount;

	public World(AABB bounds, Vec2 gravity, boolean doSleep) {
		m_gravity = gravity.clone();
	}

	public void setGravity(Vec2 gravity) {
		m_gravity.set(gravity.x, gravity.y);
	}

	public Body createBody(BodyDef def) {
		Body b = new Body(def);
		b.m_world = this;
		b.m_next = m_bodyList;
		m_bodyList = b;
		m_bodyCount++;
		return b;
	}

	/** Unlinks the body; its own m_next stays as it was so a caller can keep walking. */
	public void destroyBody(Body b) {
		if (b == null)
			return;
		if (m_bodyList == b) {
			m_bodyList = b.m_next;
		} else {
			Body p = m_bodyList;
			while (p != null && p.m_next != b)
				p = p.m_next;
			if (p == null)
				return;
			p.m_next = b.m_next;
		}
		m_bodyCount--;
	}

	public Body getBodyList() {
		return m_bodyList;
	}

	public int getBodyCount() {
		return m_bodyCount;
	}

	public void step(float dt, int iterations) {
		if (dt <= 0)
			return;
		List<Body> dynamic = new ArrayList<>();
		List<CircleShape> circles = new ArrayList<>();
		List<PolygonShape> polygons = new ArrayList<>();
		float maxMove = 0, minRadius = Float.MAX_VALUE;
		for (Body b = m_bodyList; b != null; b = b.m_next) {
			if (!b.isStatic()) {
				b.m_linearVelocity.x += m_gravity.x * dt;
				b.m_linearVelocity.y += m_gravity.y * dt;
				maxMove = Math.max(maxMove, b.m_linearVelocity.length() * dt);
				dynamic.add(b);
			}
			for (Shape s : b.m_shapes) {
				if (s instanceof CircleShape c) {
					circles.add(c);
					minRadius = Math.min(minRadius, c.m_radius);
				} else if (s instanceof PolygonShape p && p.m_vertices.length >= 3 && p.getArea() > EPS) {
					polygons.add(p);
				}
			}
		}
		int n = 1;
		if (!circles.isEmpty() && minRadius > EPS)
			n = (int) Math.min(MAX_SUBSTEPS, Math.max(1, Math.ceil(maxMove / (0.25f * minRadius))));
		float h = dt / n;
		int passes = Math.max(1, iterations);
		float[][] verts = new float[polygons.size()][];
		for (int s = 0; s < n; s++) {
			for (Body b : dynamic) {
				b.m_position.x += b.m_linearVelocity.x * h;
				b.m_position.y += b.m_linearVelocity.y * h;
				b.m_angle += b.m_angularVelocity * h;
			}
			for (int i = 0; i < polygons.size(); i++)
				if (s == 0 || !polygons.get(i).m_body.isStatic())
					verts[i] = worldVertices(polygons.get(i));
			for (int pass = 0; pass < passes; pass++) {
				boolean touched = false;
				for (int i = 0; i < circles.size(); i++)
					for (int j = i + 1; j < circles.size(); j++)
						touched |= circleCircle(circles.get(i), circles.get(j), i, j);
				for (CircleShape c : circles)
					for (int i = 0; i < polygons.size(); i++)
						touched |= circlePolygon(c, polygons.get(i), verts[i]);
				if (!touched)
					break;
			}
		}
	}

	/** World-space vertices as x0,y0,x1,y1,... turned counter-clockwise whatever the def's winding. */
	private static float[] worldVertices(PolygonShape p) {
		Body b = p.m_body;
		float cos = (float) Math.cos(b.m_angle), sin = (float) Math.sin(b.m_angle);
		int n = p.m_vertices.length;
		boolean ccw = p.signedArea2() > 0;
		float[] v = new float[2 * n];
		for (int i = 0; i < n; i++) {
			Vec2 l = p.m_vertices[ccw ? i : n - 1 - i];
			v[2 * i] = b.m_position.x + cos * l.x - sin * l.y;
			v[2 * i + 1] = b.m_position.y + sin * l.x + cos * l.y;
		}
		return v;
	}

	private static boolean circleCircle(CircleShape ca, CircleShape cb, int i, int j) {
		Body a = ca.m_body, b = cb.m_body;
		if (a == b || a.m_invMass + b.m_invMass == 0)
			return false;
		float dx = b.m_position.x - a.m_position.x, dy = b.m_position.y - a.m_position.y;
		float r = ca.m_radius + cb.m_radius, d2 = dx * dx + dy * dy;
		if (d2 >= r * r)
			return false;
		float d = (float) Math.sqrt(d2), nx, ny;
		if (d > EPS) {
			nx = dx / d;
			ny = dy / d;
		} else { // same centre: any direction, spread by pair so stacked circles fan out
			double t = (i * 7 + j * 13) * 2.39996;
			nx = (float) Math.cos(t);
			ny = (float) Math.sin(t);
		}
		return resolve(a, b, nx, ny, r - d, Math.max(ca.m_restitution, cb.m_restitution));
	}

	/** v holds the polygon's counter-clockwise world vertices; the normal points from polygon to circle. */
	private static boolean circlePolygon(CircleShape c, PolygonShape p, float[] v) {
		Body a = p.m_body, b = c.m_body;
		if (a == b || a.m_invMass + b.m_invMass == 0)
			return false;
		float cx = b.m_position.x, cy = b.m_position.y, r = c.m_radius;
		int n = v.length / 2;
		float maxSep = -Float.MAX_VALUE, snx = 0, sny = 0;
		float best2 = Float.MAX_VALUE, px = 0, py = 0;
		for (int i = 0; i < n; i++) {
			float ax = v[2 * i], ay = v[2 * i + 1];
			float ex = v[(2 * i + 2) % v.length] - ax, ey = v[(2 * i + 3) % v.length] - ay;
			float len2 = ex * ex + ey * ey;
			if (len2 < EPS * EPS)
				continue;
			float len = (float) Math.sqrt(len2), nx = ey / len, ny = -ex / len;
			float sep = (cx - ax) * nx + (cy - ay) * ny;
			if (sep > maxSep) {
				maxSep = sep;
				snx = nx;
				sny = ny;
			}
			float t = Math.max(0, Math.min(1, ((cx - ax) * ex + (cy - ay) * ey) / len2));
			float qx = ax + t * ex, qy = ay + t * ey, q2 = (cx - qx) * (cx - qx) + (cy - qy) * (cy - qy);
			if (q2 < best2) {
				best2 = q2;
				px = qx;
				py = qy;
			}
		}
		if (maxSep >= r)
			return false;
		float e = Math.max(c.m_restitution, p.m_restitution);
		if (maxSep <= 0) // centre inside: leave through the nearest edge
			return resolve(a, b, snx, sny, r - maxSep, e);
		float d = (float) Math.sqrt(best2);
		if (d >= r)
			return false;
		if (d > EPS)
			return resolve(a, b, (cx - px) / d, (cy - py) / d, r - d, e);
		return resolve(a, b, snx, sny, r, e);
	}

	/** Separates a and b by depth along n (a to b) and bounces them if they approach. */
	private static boolean resolve(Body a, Body b, float nx, float ny, float depth, float e) {
		float wa = a.m_invMass, wb = b.m_invMass, w = wa + wb;
		float k = depth / w;
		a.m_position.x -= nx * k * wa;
		a.m_position.y -= ny * k * wa;
		b.m_position.x += nx * k * wb;
		b.m_position.y += ny * k * wb;
		Vec2 va = a.m_linearVelocity, vb = b.m_linearVelocity;
		float vn = (vb.x - va.x) * nx + (vb.y - va.y) * ny;
		if (vn < 0) {
			float j = -(1 + e) * vn / w;
			va.x -= nx * j * wa;
			va.y -= ny * j * wa;
			vb.x += nx * j * wb;
			vb.y += ny * j * wb;
		}
		return depth > 1e-5f;
	}
}
