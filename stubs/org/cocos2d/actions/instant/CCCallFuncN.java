// Stand-in for the cocos2d-android engine: an instant action that calls target.selector(node) once.
package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.Selector;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callee;
	private final Method method;
	private boolean done;

	private CCCallFuncN(Object callee, String selector) {
		super(0);
		this.callee = callee;
		method = Selector.find(callee, selector, Object.class);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		done = false;
	}

	@Override
	public void step(float dt) {
		if (done)
			return;
		done = true;
		Selector.call(method, callee, target);
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
