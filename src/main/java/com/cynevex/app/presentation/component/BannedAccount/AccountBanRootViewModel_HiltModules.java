/*
 * Holds two nested holders for registering AccountBanRootViewModel: BindsModule declares it bound
 * as a ViewModel, and KeyModule.provide always returns true.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import androidx.lifecycle.ViewModel;

public final class AccountBanRootViewModel_HiltModules {
   private AccountBanRootViewModel_HiltModules() {
   }

   public abstract static class BindsModule {
      private BindsModule() {
      }

      public abstract ViewModel binds(AccountBanRootViewModel viewModel);
   }

   public static final class KeyModule {
      private KeyModule() {
      }

      public static boolean provide() {
         return true;
      }
   }
}
