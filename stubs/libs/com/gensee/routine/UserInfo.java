// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.routine;

/**
 * A room member as the SDK reports it; the app passes it on without reading it.
 */
public class UserInfo {
}
