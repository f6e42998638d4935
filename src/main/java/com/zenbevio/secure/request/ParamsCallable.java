/*
 * Callable that carries a params array; BackgroundWorker passes it to doInBackground.
 */
package com.zenbevio.secure.request;

import java.util.concurrent.Callable;

abstract class ParamsCallable implements Callable {

	Object[] params;
}
