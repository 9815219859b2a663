package com.belmerel.genericlibrary.jbox2d;

import com.belmerel.genericlibrary.constants.Constants;
import com.belmerel.genericlibrary.main.MainActivityCocos2DGeneric;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.CircleDef;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonDef;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.ShapeDef;
import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

/**
 * Shared static wrapper around one JBox2D World. Screen positions are divided by ptmRatio to get
 * world units, and worldPhysics multiplies by it to map bodies back to sprite positions.
 */
public class WorldMine {

	private static World world;
	/**
	 * With the default 10, a sprite at pixel (200, 100) gives a body at (20, 10). Change it before
	 * creating bodies, because bodies already made keep the scale they were built with.
	 */
	private static float ptmRatio = Constants.PTM_RATIO;
	public static int HORIZONTAL = 0;
	public static int VERTICAL = 1;

	public static void initGravity(float x, float y) {

		Vec2 gravity = new Vec2(x, y);

		// The world bounds come from the window size on the first call only. Later calls change
		// only the gravity.
		if (world == null) {
			CGSize winSize = CCDirector.sharedDirector().winSize();

			world = new World(new AABB(new Vec2(0, 0), new Vec2(winSize
					.getWidth(), winSize.getHeight())), gravity, true);
		} else {
			world.setGravity(gravity);
		}

	}

	/**
	 * Lazily creates the world with zero gravity when initGravity has not run first.
	 */
	public static World getInstance() {
		if (world == null) {
			Vec2 gravity = new Vec2();
			CGSize winSize = CCDirector.sharedDirector().winSize();
			world = new World(new AABB(new Vec2(0, 0), new Vec2(winSize
					.getWidth(), winSize.getHeight())), gravity, true);
		}
		return world;
	}

	/**
	 * Does nothing until a world exists. Holding the world's lock lets resetWorld wait until a
	 * step has finished.
	 */
	public static void worldPhysics() {
		if (world == null)
			return;
		synchronized (world) {
			Body body = world.getBodyList();

			// The step length is the animation interval, so the simulation advances by one frame's
			// time per call.
			world.step(
					MainActivityCocos2DGeneric.animationInterval,
					8);

			// Each body carrying a CCSprite as user data has that sprite moved and rotated to
			// match. Box2D angles are counter-clockwise radians, while the sprite rotation here
			// takes degrees with the sign flipped.
			for (int i = 0; i < world.getBodyCount(); ++i) {
				if (body != null && body.getUserData() != null) {
					CCSprite sprite = (CCSprite) body.getUserData();
					sprite.setPosition(CGPoint.ccp(body.getPosition().x
							* getPTMRatio(), body.getPosition().y
							* getPTMRatio()));
					sprite.setRotation(-(float) (Math.toDegrees(body.getAngle())));
				}
				if (body == null)
					break;
				body = body.m_next;
			}
		}

	}

	public static void setPTMRatio(float pRatio) {
		ptmRatio = pRatio;
	}

	public static float getPTMRatio() {
		return ptmRatio;
	}

	/**
	 * Corner coordinates are taken as offsets from initialPosition. They are scaled and then
	 * divided by ptmRatio. Mass stays at the MassData defaults.
	 */
	public static Body getFourFacesBody(final CGPoint initialPosition,
			Vec2 topLeft, Vec2 topRight, Vec2 bottomRight, Vec2 bottomLeft,
			float fric, CCSprite associated, float scaleX, float scaleY) {

		// 1. Crear el body
		BodyDef cuboBodyDef = new BodyDef();

		cuboBodyDef.allowSleep = true;
		cuboBodyDef.isSleeping = false;
		cuboBodyDef.isBullet = false;

		// 1.1 We defined the bodyDef Position.

		cuboBodyDef.position.set(initialPosition.x / ptmRatio,
				initialPosition.y / ptmRatio);

		// 1.2 The sprite is kept as user data so worldPhysics can keep it in
		// sync with the body.
		cuboBodyDef.userData = associated;

		// 1.3 Mass data left at its defaults.
		MassData massData = new MassData();
		cuboBodyDef.massData = massData;

		// 1.4 Then a new body is created...
		Body bodySquare1 = getInstance().createBody(cuboBodyDef);

		// 2. Attach shapes to the body...

		PolygonDef poligonDef = new PolygonDef();

		// Vertices are added counter-clockwise starting at bottom-left, which is the winding the
		// polygon shape expects.
		poligonDef.addVertex(new Vec2(bottomLeft.x * scaleX / ptmRatio,
				bottomLeft.y * scaleY / ptmRatio));
		poligonDef.addVertex(new Vec2(bottomRight.x * scaleX / ptmRatio,
				bottomRight.y * scaleY / ptmRatio));
		poligonDef
				.addVertex(new Vec2(topRight.x * scaleX / ptmRatio, topRight.y
						* scaleY / ptmRatio));
		poligonDef
				.addVertex(new Vec2(topLeft.x * scaleX / ptmRatio, topLeft.y
						* scaleY / ptmRatio));

		poligonDef.density = 1.0f;
		poligonDef.friction = fric;
		poligonDef.restitution = 0.8f;
		poligonDef.type = ShapeType.POLYGON_SHAPE;

		PolygonShape poligon = new PolygonShape(poligonDef);
		poligonDef.userData = poligon;
		bodySquare1.createShape(poligonDef);

		return bodySquare1;

	}

	/**
	 * This overload places the body at the average of the corners. For example, corners (0,0),
	 * (10,0), (10,20) and (0,20) give a centre of (5,10).
	 */
	public static Body getFourFacesBody(Vec2 topLeft, Vec2 topRight,
			Vec2 bottomRight, Vec2 bottomLeft, float fric, CCSprite associated,
			float scaleX, float scaleY) {

		// 1. Crear el body
		BodyDef cuboBodyDef = new BodyDef();

		cuboBodyDef.allowSleep = true;
		cuboBodyDef.isSleeping = false;
		cuboBodyDef.isBullet = false;

		// The body is placed at the average of the four corners; the
		// vertices are then made relative to it.
		float xPosition = (topLeft.x + topRight.x + bottomLeft.x + bottomRight.x)/4;
		float yPosition = (topLeft.y + topRight.y + bottomLeft.y + bottomRight.y)/4;
		
		cuboBodyDef.position.set(xPosition/ptmRatio, yPosition/ptmRatio);

		cuboBodyDef.userData = associated;


		MassData massData = new MassData();
		cuboBodyDef.massData = massData;

		// 1.4 Then a new body is created...
		Body bodySquare1 = getInstance().createBody(cuboBodyDef);

		// 2. Attach shapes to the body...

		PolygonDef poligonDef = new PolygonDef();

		poligonDef.addVertex(new Vec2((bottomLeft.x - xPosition) * scaleX / ptmRatio,
				(bottomLeft.y - yPosition) * scaleY / ptmRatio));
		poligonDef.addVertex(new Vec2((bottomRight.x - xPosition)* scaleX / ptmRatio,
				(bottomRight.y - yPosition) * scaleY / ptmRatio));
		poligonDef
				.addVertex(new Vec2((topRight.x - xPosition) * scaleX / ptmRatio, (topRight.y - yPosition)
						* scaleY / ptmRatio));
		poligonDef
				.addVertex(new Vec2((topLeft.x - xPosition) * scaleX / ptmRatio, (topLeft.y - yPosition)
						* scaleY / ptmRatio));

		poligonDef.density = 1.0f;
		poligonDef.friction = fric;
		poligonDef.restitution = 0.8f;
		poligonDef.type = ShapeType.POLYGON_SHAPE;

		PolygonShape poligon = new PolygonShape(poligonDef);
		poligonDef.userData = poligon;
		bodySquare1.createShape(poligonDef);

		return bodySquare1;

	}

	/**
	 * Builds an axis-aligned rectangle with zero friction from its lower-left corner (x, y) and
	 * size w by h, all in screen units.
	 */
	public static Body getRect(float x, float y, float w, float h,
			CCSprite ccSprite) {
		Vec2 topLeft = new Vec2(x, y + h);
		Vec2 topRight = new Vec2(x + w, y + h);
		Vec2 bottomRight = new Vec2(x + w, y);
		Vec2 bottomLeft = new Vec2(x, y);
		return getFourFacesBody(topLeft, topRight, bottomRight, bottomLeft,
				0.0f, ccSprite, 1, 1);
	}

	public static Body getRect(Vec2 vectorMinXY, float w, float h,
			CCSprite ccSprite) {
		return getRect(vectorMinXY.x, vectorMinXY.y, w, h, ccSprite);
	}

	/**
	 * Builds four walls of thickness wallSize along the window edges. Each wall is centred half a
	 * wall in from its edge, so it lies fully inside the window.
	 */
	public static void createWalls(float wallSize, float winWidth,
			float winHeight) {
		// Crear bordes
		createWall(wallSize, new Vec2(winWidth / 2, winHeight - wallSize / 2),
				HORIZONTAL, winWidth, winHeight);
		createWall(wallSize, new Vec2(winWidth / 2, wallSize / 2), HORIZONTAL,
				winWidth, winHeight);
		createWall(wallSize,
				new Vec2(winWidth - wallSize / 2, winHeight / 2), VERTICAL,
				winWidth, winHeight);
		createWall(wallSize, new Vec2(wallSize / 2, winHeight / 2), VERTICAL,
				winWidth, winHeight);

	}

	/**
	 * The wall half-extents are relative to posinitial. A horizontal wall spans winWidth and a
	 * vertical wall spans winHeight. No mass data or friction is set here.
	 */
	public static void createWall(float wallSize, Vec2 posinitial,
			int horizontalOrVertical, float winWidth, float winHeight) {
		// Create ground body
		BodyDef cuboBodyDef = new BodyDef();

		cuboBodyDef.allowSleep = true;
		cuboBodyDef.isSleeping = false;
		cuboBodyDef.isBullet = false;

		cuboBodyDef.position.set(posinitial.x / ptmRatio, posinitial.y
				/ ptmRatio);

		Body bodySquare1 = getInstance().createBody(cuboBodyDef);

		// Create Wall Shape
		PolygonDef poligonDef = new PolygonDef();
		Vec2 topLeft = null;
		Vec2 bottomLeft = null;
		Vec2 topRight = null;
		Vec2 bottomRight = null;

		if (horizontalOrVertical == HORIZONTAL) {
			// Horizontal
			topLeft = new Vec2(-winWidth / 2.0f / ptmRatio, wallSize / 2.0f
					/ ptmRatio);
			topRight = new Vec2(winWidth / 2.0f / ptmRatio, wallSize / 2.0f
					/ ptmRatio);
			bottomLeft = new Vec2(-winWidth / 2.0f / ptmRatio, -wallSize / 2.0f
					/ ptmRatio);
			bottomRight = new Vec2(winWidth / 2.0f / ptmRatio, -wallSize / 2.0f
					/ ptmRatio);
		} else {
			// Vertical
			topLeft = new Vec2(-wallSize / 2.0f / ptmRatio, (winHeight / 2.0f) / ptmRatio);
			topRight = new Vec2(wallSize / 2.0f / ptmRatio, winHeight / 2.0f / ptmRatio);
			bottomLeft = new Vec2(-wallSize / 2.0f / ptmRatio, -winHeight / 2.0f
					/ ptmRatio);
			bottomRight = new Vec2(wallSize / 2.0f / ptmRatio, -winHeight / 2.0f
					/ ptmRatio);
		}

		// The order top-left, bottom-left, bottom-right, top-right is counter-clockwise.
		poligonDef.addVertex(topLeft);
		poligonDef.addVertex(bottomLeft);
		poligonDef.addVertex(bottomRight);
		poligonDef.addVertex(topRight);

		poligonDef.density = 1.0f;
		poligonDef.restitution = 0.8f;
		poligonDef.type = ShapeType.POLYGON_SHAPE;

		PolygonShape poligon = new PolygonShape(poligonDef);
		poligonDef.userData = poligon;
		bodySquare1.createShape(poligonDef);

	}

	public static Body createBodyAndCircleShape(CGPoint initialPosition,
			CCSprite associated, float fric) {

		// 1. Crear el body
		BodyDef ballBodyDef = new BodyDef();

		ballBodyDef.allowSleep = true;
		ballBodyDef.isSleeping = false;
		// The bullet flag turns on continuous collision for the ball, so it does not pass through
		// thin walls at high speed.
		ballBodyDef.isBullet = true;

		// 1.1 We defined the bodyDef Position.

		ballBodyDef.position.set(initialPosition.x / ptmRatio,
				initialPosition.y / ptmRatio);

		// 1.2 The sprite is kept as user data so worldPhysics can keep it in
		// sync with the body.
		ballBodyDef.userData = associated;

		// 1.3 Initial mass; recomputed from the shape below.
		MassData massData = new MassData();
		massData.mass = 5.0F;
		ballBodyDef.massData = massData;

		// 1.4 Then a new body is created...
		Body ballBody = getInstance().createBody(ballBodyDef);

		// 2. Attach shapes to the body...

		ShapeDef ballShape = new CircleDef();
		ballShape.density = 1.0f;
		ballShape.friction = fric;
		ballShape.restitution = 0.8f;
		ballShape.type = ShapeType.CIRCLE_SHAPE;

		CircleShape circle = new CircleShape(ballShape);
		// The radius is half the sprite's scaled height, divided by ptmRatio. The body's circle
		// is built from the definition, so the definition takes the radius too.
		circle.m_radius = associated.getContentSize().getHeight()
				* associated.getScale() / 2 / ptmRatio;
		((CircleDef) ballShape).radius = circle.m_radius;
		ballShape.userData = circle;
		ballBody.createShape(ballShape);
		// Recomputes the mass from the circle and density, which replaces the mass of 5 set above.
		ballBody.setMassFromShapes();
		
		return ballBody;

	}

	/**
	 * The next body is read after destroyBody has run on the current one. Setting world to null
	 * makes the next getInstance create a fresh world. It all runs under the world's lock, so a
	 * step in worldPhysics never sees bodies destroyed midway.
	 */
	public static void resetWorld() {

		try {
			synchronized (getInstance()) {
				Body body = getInstance().getBodyList();
				Body bodyAux;
				while (body != null) {
					try {
						getInstance().destroyBody(body);
					} catch (Exception e) {

						e.printStackTrace();
					}
					bodyAux = body.getNext();
					body = bodyAux;
				}
				world = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
