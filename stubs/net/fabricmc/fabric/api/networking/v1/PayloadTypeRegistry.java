// Stand-in for the host (Fabric API): the codecs of the payload types, one registry each way. A packet's bytes
// are its type id, then the payload as its codec writes it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(), C2S = new PayloadTypeRegistry();
	private final Map<String, class_9139<class_9129, ? extends class_8710>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playS2C() {
		return S2C;
	}

	public static PayloadTypeRegistry playC2S() {
		return C2S;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<class_9129, T> codec) {
		codecs.put(type.id().toString(), codec);
	}

	@SuppressWarnings("unchecked")
	public byte[] encode(class_8710 payload) {
		String id = payload.method_56479().id().toString();
		class_9129 buf = new class_9129();
		buf.method_10814(id);
		((class_9139<class_9129, class_8710>) codecs.get(id)).encode(buf, payload);
		return buf.toByteArray();
	}

	public class_8710 decode(byte[] packet) {
		class_9129 buf = new class_9129(packet);
		return codecs.get(buf.method_19772()).decode(buf);
	}
}
