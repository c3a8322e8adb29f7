package com.sysarel.verification.base

/**
 * What a verification provider hands back to be checked; each provider has its own.
 */
interface VerificationData
