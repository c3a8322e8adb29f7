/*
 * Holds one shared java.util.logging logger named after this class.
 */
package app.core;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final Logger LOG = Logger.getLogger(LoggerHolder.class.getName());
}
