/*
 * Dagger factory for AccountBanManager with no dependencies: create() hands back one shared
 * factory from a lazily loaded holder class, while get() and newInstance() build a new manager on
 * every call.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import dagger.internal.Factory;

public final class AccountBanManager_Factory implements Factory {
   public AccountBanManager_Factory() {
   }

   public static AccountBanManager_Factory create() {
      return AccountBanManager_Factory.InstanceHolder.INSTANCE;
   }

   public static AccountBanManager newInstance() {
      return new AccountBanManager();
   }

   @Override
   public AccountBanManager get() {
      return newInstance();
   }

   public static final class InstanceHolder {
      static final AccountBanManager_Factory INSTANCE = new AccountBanManager_Factory();

      private InstanceHolder() {
      }
   }
}
