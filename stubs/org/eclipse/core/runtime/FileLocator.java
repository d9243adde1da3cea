// Stand-in for the Eclipse runtime's FileLocator: Felix's bundle URLs open anywhere in the VM, so the URL is handed on.
package org.eclipse.core.runtime;

import java.io.IOException;
import java.net.URL;

public final class FileLocator {

	public static URL resolve(final URL url) throws IOException {
		return url;
	}
}
