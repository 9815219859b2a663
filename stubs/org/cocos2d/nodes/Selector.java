// Stand-in for the cocos2d-android engine: finds and calls a public method named by a selector string.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Selector {
	private Selector() {
	}

	// A missing method fails at once, as it would on a phone.
	public static Method find(Object target, String name, Class<?> argType) {
		try {
			Method m = target.getClass().getMethod(name, argType);
			m.setAccessible(true);
			return m;
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("no public method " + name + "(" + argType.getSimpleName() + ") in " + target.getClass().getName(), e);
		}
	}

	// Exceptions thrown by the called method pass on unchanged (checked ones wrapped).
	public static void call(Method m, Object target, Object arg) {
		try {
			m.invoke(target, arg);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException r)
				throw r;
			if (c instanceof Error err)
				throw err;
			throw new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
