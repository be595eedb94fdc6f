/*
 * Builds a TicketViewModel from one TicketRepository provider, with a new instance per get call.
 */
package com.cynevex.app.presentation.ui.ticket;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class TicketViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public TicketViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // Casts the provider result unchecked, so a wrong binding throws ClassCastException at runtime.
  @Override
  public TicketViewModel get() {
    return newInstance((TicketRepository) repositoryProvider.get());
  }

  public static TicketViewModel_Factory create(Provider repositoryProvider) {
    return new TicketViewModel_Factory(repositoryProvider);
  }

  public static TicketViewModel newInstance(TicketRepository repository) {
    return new TicketViewModel(repository);
  }
}
