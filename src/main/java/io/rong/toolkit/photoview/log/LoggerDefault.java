package io.rong.toolkit.photoview.log;

/**
 * The logger LogManager starts with.
 */
public class LoggerDefault implements Logger {
}
