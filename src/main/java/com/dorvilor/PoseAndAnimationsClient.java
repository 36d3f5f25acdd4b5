/*
 * Registers the client's networking through ClientNetwork when the client side starts.
 */
package com.dorvilor;

import net.fabricmc.api.ClientModInitializer;

public class PoseAndAnimationsClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		ClientNetwork.register();
	}
}
