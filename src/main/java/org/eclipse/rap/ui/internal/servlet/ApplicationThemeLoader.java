/*
 * Rebuilds the application's theme registry in place, loading theme resources through a
 * caller-supplied provider. The constructor captures the current RWT application context, its
 * theme manager and the workbench configuration, so an instance must be created where
 * RWT.getApplicationContext() returns this application's context. reloadThemes swaps the provider
 * into the shared configuration, resets the theme manager, re-registers widgets, themes and
 * contributions, then activates the manager and registers each theme's resources. The
 * configuration's previous provider is restored afterwards, even if a step throws.
 */
package org.eclipse.rap.ui.internal.servlet;

import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.internal.application.ApplicationContextImpl;
import org.eclipse.rap.rwt.internal.application.ApplicationImpl;
import org.eclipse.rap.rwt.internal.theme.Theme;
import org.eclipse.rap.rwt.internal.theme.ThemeManager;
import org.eclipse.rap.rwt.internal.theme.css.CssErrorHandler;

public class ApplicationThemeLoader {

  private final ApplicationContextImpl applicationContext;
  private final ThemeManager themeManager;
  private final WorkbenchApplicationConfiguration configuration;

  public ApplicationThemeLoader() {
    applicationContext = ( ApplicationContextImpl )RWT.getApplicationContext();
    themeManager = applicationContext.getThemeManager();
    configuration
      = ( WorkbenchApplicationConfiguration )applicationContext.getApplicationConfiguration();
  }

  public void reloadThemes( CssErrorHandler errorHandler,
                            ResourceLoaderProvider resourceLoaderProvider )
  {
    ResourceLoaderProvider previousProvider = configuration.getThemeResourceLoaderProvider();
    try {
      configuration.setThemeResourceLoaderProvider( resourceLoaderProvider );
      ApplicationImpl application = new ApplicationImpl( applicationContext, configuration );
      // The manager is deactivated and reinitialized before any registration, so widgets, then
      // themes, then contributions are registered against the reset manager.
      themeManager.deactivate();
      themeManager.initialize();
      configuration.registerThemeableWidgets( application );
      configuration.registerThemes( application, errorHandler );
      configuration.registerThemeContributions( application, errorHandler );
      themeManager.activate();
      // Runs only after activation, for every theme id the manager reports at that point.
      registerThemeResources();
    } finally {
      configuration.setThemeResourceLoaderProvider( previousProvider );
    }
  }

  private void registerThemeResources() {
    String[] themeIds = themeManager.getRegisteredThemeIds();
    for( String themeId : themeIds ) {
      Theme theme = themeManager.getTheme( themeId );
      theme.registerResources( applicationContext );
    }
  }

}
