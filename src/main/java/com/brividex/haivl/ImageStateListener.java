/*
 * Interface with no methods; the touch, fling and zoom code only checks whether TouchImageView
 * holds one.
 */
package com.brividex.haivl;

public interface ImageStateListener {
}
