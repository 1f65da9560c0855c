// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.media;

/**
 * Replay speeds.
 */
public enum PlaySpeed {
    SPEED_NORMAL, SPEED_125, SPEED_150, SPEED_175, SPEED_200, SPEED_250
}
