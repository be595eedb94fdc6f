/*
 * Groups two nested Hilt module types for ChatViewModel. KeyModule's provide returns true, and
 * BindsModule declares binds to expose ChatViewModel as a ViewModel. Private constructors block
 * instantiation of all three.
 */
package com.cynevex.app.presentation.ui.chat;

import androidx.lifecycle.ViewModel;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChatViewModel vm);
  }
}
