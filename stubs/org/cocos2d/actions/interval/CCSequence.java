// Stand-in for the cocos2d-android engine: runs actions one after another; each starts on the frame the previous one ends.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int index;

	private CCSequence(CCFiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions.clone();
	}

	private static float total(CCFiniteTimeAction[] actions) {
		float d = 0;
		for (CCFiniteTimeAction a : actions)
			d += a.getDuration();
		return d;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		index = 0;
		if (actions.length > 0)
			actions[0].start(node);
	}

	// A newly started action gets a zero step at once, so instant ones fire in the same frame.
	@Override
	public void step(float dt) {
		if (index >= actions.length)
			return;
		actions[index].step(dt);
		while (index < actions.length && actions[index].isDone()) {
			index++;
			if (index < actions.length) {
				actions[index].start(target);
				actions[index].step(0);
			}
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}
}
