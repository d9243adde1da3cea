/*
 * OSGi bundle activator that keeps the bundle context in a static field between start and stop and
 * configures Log4j on start. Log4j settings come from the log4j.configuration system property if
 * it is set, else from a log4j.properties resource next to this class, else from the basic console
 * setup.
 */
package org.eclipse.lyo.lib.internal;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	/**
	 * Shared statically; null before start and after stop.
	 */
	private static BundleContext context;

	public static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(final BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		startLog4j();
	}

	private void startLog4j() {
		final String propertiesFilename = System.getProperty("log4j.configuration");
		if(StringUtils.isNotEmpty(propertiesFilename)) {
			try {
				PropertyConfigurator.configure(new URL(propertiesFilename));
			} catch (Exception e) {
				// Reached when the property is not a valid URL, such as a plain path like
				// conf/log4j.properties with no scheme, so it is read as a file name instead.
				PropertyConfigurator.configure(propertiesFilename);
			}
		} else {
		try {
			// A relative name resolves in this class's package directory.
			URL configURL = Activator.class.getResource("log4j.properties");
			if(configURL == null) {
				System.err.println("Missing resource file: log4j.properties");
				BasicConfigurator.configure();
			} else {
				// Converts the bundle-internal URL into one Log4j can open; this may throw
				// IOException.
				configURL = FileLocator.resolve(configURL);
				PropertyConfigurator.configure(configURL);
			}
		} catch (final IOException e) {
			System.err.println("Failed to initialize Log4j");
			e.printStackTrace();
			BasicConfigurator.configure();
		} }
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(final BundleContext bundleContext) throws Exception {
		// Clearing it makes getContext return null once the bundle stops.
		Activator.context = null;
	}

}
