// Stand-in for JBox2D 2.0: the kinds of shape a ShapeDef can describe.
package org.jbox2d.collision.shapes;

public enum ShapeType {
	UNKNOWN_SHAPE, CIRCLE_SHAPE, POLYGON_SHAPE
}
