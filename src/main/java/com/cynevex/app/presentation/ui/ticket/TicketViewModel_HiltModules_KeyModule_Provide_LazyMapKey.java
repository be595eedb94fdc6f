/*
 * TicketViewModel's fully qualified name as a string key; update it if the class moves.
 */
package com.cynevex.app.presentation.ui.ticket;

public final class TicketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TicketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.ticket.TicketViewModel";
}
