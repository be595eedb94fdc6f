/*
 * Builds ChatViewModel instances for Dagger. get takes an ApiServiceRepository from the stored
 * provider on each call and passes it to newInstance, so each get returns a new view model.
 */
package com.cynevex.app.presentation.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.repository.ApiServiceRepository;

public final class ChatViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public ChatViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // The cast throws ClassCastException if the provider yields another type.
    return newInstance((ApiServiceRepository) repositoryProvider.get());
  }

  public static ChatViewModel_Factory create(Provider repositoryProvider) {
    return new ChatViewModel_Factory(repositoryProvider);
  }

  public static ChatViewModel newInstance(ApiServiceRepository repository) {
    return new ChatViewModel(repository);
  }
}
