/*
 * Dagger factory for the KeyModule value: create() returns a single instance kept in a holder
 * class, and both the static provide() and get() delegate to KeyModule.provide, so the result is
 * always true.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import dagger.internal.Factory;

public final class AccountBanRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
   public AccountBanRootViewModel_HiltModules_KeyModule_ProvideFactory() {
   }

   public static final AccountBanRootViewModel_HiltModules_KeyModule_ProvideFactory create() {
      return AccountBanRootViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static final boolean provide() {
      return AccountBanRootViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      // The primitive result is autoboxed, so get() returns Boolean.TRUE on every call.
      return provide();
   }

   public static final class InstanceHolder {
      static final AccountBanRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountBanRootViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
   }
}
