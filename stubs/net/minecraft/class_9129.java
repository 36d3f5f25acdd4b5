// Stand-in for the host (Minecraft): a packet buffer. Writes append bytes; reads take them from the start.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_9129 {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ByteBuffer in;

	public class_9129() {
	}

	public class_9129(byte[] bytes) {
		in = ByteBuffer.wrap(bytes);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}

	public void method_10797(UUID uuid) {
		out.writeBytes(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array());
	}

	/**
	 * The length here is a plain 4-byte int with no limit, whereas Minecraft writes a VarInt
	 * length and rejects over-long strings.
	 */
	public void method_10814(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		out.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
		out.writeBytes(bytes);
	}

	public void method_52964(boolean value) {
		out.write(value ? 1 : 0);
	}

	public UUID method_10790() {
		return new UUID(in.getLong(), in.getLong());
	}

	public String method_19772() {
		byte[] bytes = new byte[in.getInt()];
		in.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public boolean readBoolean() {
		return in.get() != 0;
	}
}
