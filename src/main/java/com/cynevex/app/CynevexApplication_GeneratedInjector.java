/*
 * Contract implemented by SingletonC so it can inject the application.
 */
package com.cynevex.app;

public interface CynevexApplication_GeneratedInjector {
  void injectCynevexApplication(CynevexApplication cynevexApplication);
}
