package com.cynevex.app.presentation.ui.ticket;

/**
 * Creates a new TicketViewModel on every get(), resolving the repository provider each time.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class TicketViewModel_Factory implements oa.d_2 {
  private final oa.d_2 repositoryProvider;

  public TicketViewModel_Factory(oa.d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TicketViewModel get() {
    return newInstance((TicketRepository) repositoryProvider.get());
  }

  public static TicketViewModel_Factory create(oa.d_2 repositoryProvider) {
    return new TicketViewModel_Factory(repositoryProvider);
  }

  public static TicketViewModel newInstance(TicketRepository repository) {
    return new TicketViewModel(repository);
  }
}
