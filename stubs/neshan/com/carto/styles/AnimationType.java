// Stand-in for the Neshan map SDK (it ships the Carto classes), which cannot be had here: the
// easing of a marker's fade and size animation (the stand-in does not animate).
package com.carto.styles;

public enum AnimationType {
    ANIMATION_TYPE_SMOOTHSTEP
}
