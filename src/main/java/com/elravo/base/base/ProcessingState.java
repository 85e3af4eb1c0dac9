package com.elravo.base.base;

/**
 * The state of the user's verification, as the server names it.
 */
public enum ProcessingState {
    GoToReal, AuditResult, Review, Rejected
}
