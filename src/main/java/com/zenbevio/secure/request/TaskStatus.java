/*
 * Lifecycle stages of a background task: waiting, running, then finished.
 */
package com.zenbevio.secure.request;

public enum TaskStatus {
	PENDING, RUNNING, FINISHED
}
