package com.sysarel.businesscomponents.exception

/**
 * A permission the feature needs was not granted; the message says which and why.
 */
class PermissionException(message: String) : Exception(message)
