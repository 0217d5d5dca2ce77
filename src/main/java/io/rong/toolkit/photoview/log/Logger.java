package io.rong.toolkit.photoview.log;

/**
 * The logger that LogManager hands out. Nothing logs through it yet, so it declares no methods.
 */
public interface Logger {
}
