// Stand-in for the host (Minecraft): a resource manager over one folder, <root>/<namespace>/<path>.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3300 {
	private final Path root;

	public class_3300(Path root) {
		this.root = root;
	}

	public class_3298 getResourceOrThrow(class_2960 id) throws IOException {
		Path file = root.resolve(id.namespace()).resolve(id.path());
		if (!Files.isRegularFile(file)) throw new FileNotFoundException(id.toString());
		return new class_3298(Files.readAllBytes(file));
	}
}
