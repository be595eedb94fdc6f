package com.cynevex.app.presentation.ui.chat;

import com.cynevex.app.data.repository.ApiServiceRepository;

public final class ChatViewModel_Factory implements oa.d_2 {
  private final oa.d_2 repositoryProvider;

  public ChatViewModel_Factory(oa.d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // Each call asks the provider again, so every get() builds a new ChatViewModel around whatever
    // repository it returns.
    return newInstance((ApiServiceRepository) repositoryProvider.get());
  }

  public static ChatViewModel_Factory create(oa.d_2 repositoryProvider) {
    return new ChatViewModel_Factory(repositoryProvider);
  }

  public static ChatViewModel newInstance(ApiServiceRepository repository) {
    return new ChatViewModel(repository);
  }
}
