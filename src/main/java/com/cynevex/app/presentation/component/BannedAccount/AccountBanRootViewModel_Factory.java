package com.cynevex.app.presentation.component.BannedAccount;

public final class AccountBanRootViewModel_Factory implements oa.d_2 {
   private final oa.d_2 accountBanManagerProvider;

   public AccountBanRootViewModel_Factory(oa.d_2 accountBanManagerProvider) {
      this.accountBanManagerProvider = accountBanManagerProvider;
   }

   public static final AccountBanRootViewModel_Factory create(oa.d_2 accountBanManagerProvider) {
      return new AccountBanRootViewModel_Factory(accountBanManagerProvider);
   }

   public static final AccountBanRootViewModel newInstance(AccountBanManager manager) {
      return new AccountBanRootViewModel(manager);
   }

   @Override
   public AccountBanRootViewModel get() {
      // The provider is asked on every get(). Whether ViewModels share one AccountBanManager
      // depends on that provider, not on this class.
      return newInstance((AccountBanManager)this.accountBanManagerProvider.get());
   }
}
