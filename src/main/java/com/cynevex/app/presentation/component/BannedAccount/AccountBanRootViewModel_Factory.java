/*
 * Dagger factory that builds an AccountBanRootViewModel from an AccountBanManager supplied by a
 * provider.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountBanRootViewModel_Factory implements Factory {
   private final Provider accountBanManagerProvider;

   public AccountBanRootViewModel_Factory(Provider accountBanManagerProvider) {
      this.accountBanManagerProvider = accountBanManagerProvider;
   }

   public static final AccountBanRootViewModel_Factory create(Provider accountBanManagerProvider) {
      return new AccountBanRootViewModel_Factory(accountBanManagerProvider);
   }

   public static final AccountBanRootViewModel newInstance(AccountBanManager manager) {
      return new AccountBanRootViewModel(manager);
   }

   @Override
   public AccountBanRootViewModel get() {
      // The provider is asked again on every get(), so whether view models share one manager
      // depends on that provider; the cast expects it to yield an AccountBanManager.
      return newInstance((AccountBanManager)this.accountBanManagerProvider.get());
   }
}
