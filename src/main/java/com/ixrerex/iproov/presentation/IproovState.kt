/*
 * Enum of the five stages of the face scan screen's flow, kept by the presenter.
 */
package com.ixrerex.iproov.presentation

/**
 * Where the iProov face scan stands: help shown before the first or a further attempt, then
 * connecting, scanning and its progress. Saved with the presenter's instance state.
 */
enum class IproovState {
    UPFRONT_HELP,
    RETRY_HELP,
    INITIALIZING,
    RUNNING,
    PROGRESS
}
