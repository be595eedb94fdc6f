// Stand-in for the Neshan map SDK (it ships the Carto classes), which cannot be had here.
package com.carto.styles;

/**
 * Gathers fade and size animation types and phase durations through setters; buildStyle copies
 * them into an AnimationStyle, leaving unset values null or zero.
 */
public class AnimationStyleBuilder {
    private AnimationType fadeAnimationType;
    private AnimationType sizeAnimationType;
    private float phaseInDuration;
    private float phaseOutDuration;

    public AnimationType getFadeAnimationType() {
        return fadeAnimationType;
    }

    public void setFadeAnimationType(AnimationType fadeAnimationType) {
        this.fadeAnimationType = fadeAnimationType;
    }

    public AnimationType getSizeAnimationType() {
        return sizeAnimationType;
    }

    public void setSizeAnimationType(AnimationType sizeAnimationType) {
        this.sizeAnimationType = sizeAnimationType;
    }

    public float getPhaseInDuration() {
        return phaseInDuration;
    }

    public void setPhaseInDuration(float phaseInDuration) {
        this.phaseInDuration = phaseInDuration;
    }

    public float getPhaseOutDuration() {
        return phaseOutDuration;
    }

    public void setPhaseOutDuration(float phaseOutDuration) {
        this.phaseOutDuration = phaseOutDuration;
    }

    public AnimationStyle buildStyle() {
        return new AnimationStyle(fadeAnimationType, sizeAnimationType, phaseInDuration, phaseOutDuration);
    }
}
