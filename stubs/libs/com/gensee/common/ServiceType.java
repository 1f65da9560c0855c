// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.common;

/**
 * The kind of Gensee site a live or replay belongs to.
 */
public enum ServiceType {
    WEBCAST, TRAINING
}
