// Stand-in for the cocos2d-android engine: a particle emitter node that keeps its settings (no particles are made or drawn).
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/**
 * Only stores the emitter settings passed to its setters and gives back the particle count and
 * life; unlike the cocos2d engine, which spawns, moves and draws particles from these values each
 * frame, nothing here reads them, so they have no visible effect.
 */
public abstract class CCParticleSystem extends CCNode {
	private final int totalParticles;
	private CCTexture2D texture;
	private float duration, life, lifeVar, emissionRate;
	private int emitterMode;
	private CGPoint gravity = CGPoint.zero(), posVar = CGPoint.zero();
	private float speed, speedVar, radialAccel, radialAccelVar, tangentialAccel, tangentialAccelVar;
	private float angle, angleVar, startSpin, startSpinVar, endSpin, endSpinVar;
	private float startSize, startSizeVar, endSize;
	private ccColor4F startColor, startColorVar, endColor, endColorVar;
	private boolean blendAdditive;

	protected CCParticleSystem(int totalParticles) {
		this.totalParticles = totalParticles;
	}

	public int getTotalParticles() {
		return totalParticles;
	}

	public float getLife() {
		return life;
	}

	public void setTexture(CCTexture2D t) {
		texture = t;
	}

	public void setDuration(float d) {
		duration = d;
	}

	public void setGravity(CGPoint g) {
		gravity = CGPoint.ccp(g.x, g.y);
	}

	public void setEmitterMode(int mode) {
		emitterMode = mode;
	}

	public void setSpeed(float v) {
		speed = v;
	}

	public void setSpeedVar(float v) {
		speedVar = v;
	}

	public void setRadialAccel(float v) {
		radialAccel = v;
	}

	public void setRadialAccelVar(float v) {
		radialAccelVar = v;
	}

	public void setTangentialAccel(float v) {
		tangentialAccel = v;
	}

	public void setTangentialAccelVar(float v) {
		tangentialAccelVar = v;
	}

	public void setAngle(float v) {
		angle = v;
	}

	public void setAngleVar(float v) {
		angleVar = v;
	}

	public void setPosVar(CGPoint p) {
		posVar = CGPoint.ccp(p.x, p.y);
	}

	public void setLife(float v) {
		life = v;
	}

	public void setLifeVar(float v) {
		lifeVar = v;
	}

	public void setStartSpin(float v) {
		startSpin = v;
	}

	public void setStartSpinVar(float v) {
		startSpinVar = v;
	}

	public void setEndSpin(float v) {
		endSpin = v;
	}

	public void setEndSpinVar(float v) {
		endSpinVar = v;
	}

	public void setStartColor(ccColor4F c) {
		startColor = c;
	}

	public void setStartColorVar(ccColor4F c) {
		startColorVar = c;
	}

	public void setEndColor(ccColor4F c) {
		endColor = c;
	}

	public void setEndColorVar(ccColor4F c) {
		endColorVar = c;
	}

	public void setStartSize(float v) {
		startSize = v;
	}

	public void setStartSizeVar(float v) {
		startSizeVar = v;
	}

	public void setEndSize(float v) {
		endSize = v;
	}

	public void setEmissionRate(float v) {
		emissionRate = v;
	}

	public void setBlendAdditive(boolean b) {
		blendAdditive = b;
	}
}
