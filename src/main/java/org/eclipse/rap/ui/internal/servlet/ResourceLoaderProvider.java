/*
 * Supplies a ResourceLoader for a given extension configuration element and bundle.
 */
package org.eclipse.rap.ui.internal.servlet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.rap.rwt.service.ResourceLoader;
import org.osgi.framework.Bundle;

public interface ResourceLoaderProvider {

  ResourceLoader getResourceLoader( IConfigurationElement configElement, Bundle bundle );
}
