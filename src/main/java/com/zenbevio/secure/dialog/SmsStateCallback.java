/*
 * Reports the outcome of an SMS step as success or failure, with no payload either way.
 */
package com.zenbevio.secure.dialog;

interface SmsStateCallback {

	void onSuccess();

	void onFailure();
}
