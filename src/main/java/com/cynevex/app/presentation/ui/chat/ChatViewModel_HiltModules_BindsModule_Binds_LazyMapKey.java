/*
 * Holds the fully qualified ChatViewModel class name as a string key, with a static field of type
 * ChatViewModel.
 */
package com.cynevex.app.presentation.ui.chat;

public final class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.chat.ChatViewModel";

  static ChatViewModel keepFieldType;
}
