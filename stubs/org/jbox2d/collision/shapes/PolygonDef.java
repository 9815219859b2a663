// Stand-in for JBox2D 2.0: describes a convex polygon by its vertices in the body's space.
package org.jbox2d.collision.shapes;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.common.Vec2;

public class PolygonDef extends ShapeDef {
	public List<Vec2> vertices = new ArrayList<>();

	public PolygonDef() {
		type = ShapeType.POLYGON_SHAPE;
	}

	public void addVertex(Vec2 v) {
		vertices.add(v.clone());
	}
}
