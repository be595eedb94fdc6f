package com.cynevex.app.presentation.ui.ticket;

import androidx.lifecycle.ViewModel;

public final class TicketViewModel_HiltModules {
  private TicketViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only, with no body. TicketViewModel must be assignable to ViewModel.
     */
    public abstract ViewModel binds(TicketViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. Only the presence of the entry matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
