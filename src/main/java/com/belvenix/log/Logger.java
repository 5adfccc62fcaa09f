/*
 * Wraps a Commons Logging log named at construction and passes errors and warnings straight
 * through.
 */
package com.belvenix.log;

public class Logger {

	private org.apache.commons.logging.Log log;

	public Logger(String name) {
		log = org.apache.commons.logging.LogFactory.getLog(name);
	}

	public void error(String message, Throwable t) {
		log.error(message, t);
	}

	public void warn(String message) {
		log.warn(message);
	}
}
