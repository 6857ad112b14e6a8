/*
 * Receives each decoded string that the socket client reads from the server.
 */
package com.selvirio.baselib.base.socket;

public interface MessageCallback {

	public void onMessage(String message);
	}
