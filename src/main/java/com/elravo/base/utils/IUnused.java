package com.elravo.base.utils;

import javax.inject.Inject;

/**
 * A placeholder injected into each base activity/fragment class; it carries nothing.
 */
public class IUnused {
    @Inject
    public IUnused() {
    }
}
