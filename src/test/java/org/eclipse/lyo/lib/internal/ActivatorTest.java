/*
 * Checks that Activator.start exposes its bundle context and configures log4j from the
 * log4j.configuration property, and that stop clears the context; the steps share one activator
 * and the global root logger, so their order matters.
 */
package org.eclipse.lyo.lib.internal;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class ActivatorTest {

	@Test
	public void startConfiguresLog4jAndStopClearsContext() throws Exception {
		// Every BundleContext call on this proxy returns null, so start runs without a framework.
		final BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { BundleContext.class }, (proxy, method, args) -> null);
		final Activator activator = new Activator();
		// With no property set, start must still leave the root logger at INFO.
		System.clearProperty("log4j.configuration");
		activator.start(context);
		assertSame(context, Activator.getContext());
		assertEquals(Level.INFO, Logger.getRootLogger().getLevel());

		final File file = File.createTempFile("log4j", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), "log4j.rootLogger=WARN".getBytes());
		// A plain file path is accepted here, proven by the WARN level.
		System.setProperty("log4j.configuration", file.getPath());
		activator.start(context);
		assertEquals(Level.WARN, Logger.getRootLogger().getLevel());

		// A URL string is accepted as well, and the packaged resource restores INFO.
		System.setProperty("log4j.configuration", Activator.class.getResource("log4j.properties").toString());
		activator.start(context);
		assertEquals(Level.INFO, Logger.getRootLogger().getLevel());

		activator.stop(context);
		assertNull(Activator.getContext());
	}
}
