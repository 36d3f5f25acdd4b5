// Stand-in for the host (Minecraft): one resource's contents.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class class_3298 {
	private final byte[] bytes;

	public class_3298(byte[] bytes) {
		this.bytes = bytes;
	}

	public InputStream method_14482() {
		return new ByteArrayInputStream(bytes);
	}
}
