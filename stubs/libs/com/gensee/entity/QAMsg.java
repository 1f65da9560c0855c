// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.entity;

/**
 * An SDK message the app receives but does not read.
 */
public class QAMsg {
}
