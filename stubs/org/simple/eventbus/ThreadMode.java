// Stand-in for AndroidEventBus (org.simple:androideventbus), not served by any registry here: posts events by tag and parameter type to @Subscriber methods.
package org.simple.eventbus;

/** Where a subscriber runs: the main thread (default), the posting thread, or a background thread. */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
