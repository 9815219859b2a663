// Stand-in for the cocos2d-android engine: a scene-graph node with transform, children in z order, actions and scheduled selectors.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private float x, y;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private int opacity = 255;
	private int zOrder;
	private int tag = -1;

	CCNode parent;
	final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final List<Timer> timers = new ArrayList<Timer>();

	private static class Timer {
		final String name;
		final Method method;
		float interval, elapsed;

		Timer(String name, Method method, float interval) {
			this.name = name;
			this.method = method;
			this.interval = interval;
		}
	}

	// ---- tree ----

	public void addChild(CCNode child) {
		addChild(child, 0, -1);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, -1);
	}

	// Kept sorted by z; equal z keeps insertion order.
	public void addChild(CCNode child, int z, int tag) {
		if (child.parent != null)
			throw new IllegalStateException("child already added to a parent");
		child.zOrder = z;
		child.tag = tag;
		child.parent = this;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	public void removeAllChildren(boolean cleanup) {
		List<CCNode> old = new ArrayList<CCNode>(children);
		children.clear();
		for (CCNode c : old) {
			c.parent = null;
			if (cleanup)
				c.cleanup();
		}
	}

	// Stops actions and schedules of this node and all below it.
	void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode c : new ArrayList<CCNode>(children))
			c.cleanup();
	}

	// ---- frame ----

	// Advances actions and schedules of this node and its subtree by dt seconds.
	void tick(float dt) {
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(a))
				continue;
			a.step(dt);
			if (a.isDone())
				actions.remove(a);
		}
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!timers.contains(t))
				continue;
			t.elapsed += dt;
			if (t.elapsed >= t.interval) {
				float passed = t.elapsed;
				t.elapsed = 0;
				Selector.call(t.method, this, passed);
			}
		}
		for (CCNode c : new ArrayList<CCNode>(children))
			if (c.parent == this)
				c.tick(dt);
	}

	// Draws this node, then its children in z order; hidden nodes and their subtrees are skipped.
	void visit(GL10 gl) {
		if (!visible)
			return;
		// Every child is drawn after this node here. Cocos2d draws children with negative z before
		// the node itself.
		draw(gl);
		for (CCNode c : new ArrayList<CCNode>(children))
			if (c.parent == this)
				c.visit(gl);
	}

	// Nothing is rendered.
	public void draw(GL10 gl) {
	}

	// ---- actions and schedules ----

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	// Calls this node's public method `selector(float)` every `interval` seconds (0 = every frame).
	public void schedule(String selector, float interval) {
		Method m = Selector.find(this, selector, float.class);
		for (Timer t : timers)
			if (t.name.equals(selector)) {
				t.interval = interval;
				return;
			}
		timers.add(new Timer(selector, m, interval));
	}

	public void unschedule(String selector) {
		timers.removeIf(t -> t.name.equals(selector));
	}

	// ---- properties ----

	public CGPoint getPosition() {
		return CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public CGSize getContentSize() {
		return CGSize.make(width, height);
	}

	protected void setContentSize(CGSize size) {
		width = size.width;
		height = size.height;
	}

	// In the parent's space; rotation is ignored.
	public CGRect getBoundingBox() {
		float w = width * scaleX, h = height * scaleY;
		return CGRect.make(x - anchorX * w, y - anchorY * h, w, h);
	}

	public float getScale() {
		return scaleX;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int o) {
		opacity = Math.max(0, Math.min(255, o));
	}
}
