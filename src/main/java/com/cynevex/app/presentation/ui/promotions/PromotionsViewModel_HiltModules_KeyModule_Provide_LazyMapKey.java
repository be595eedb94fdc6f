/*
 * Holds PromotionsViewModel's fully qualified name as a string key; renaming or moving that class
 * requires editing this literal.
 */
package com.cynevex.app.presentation.ui.promotions;

public final class PromotionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.promotions.PromotionsViewModel";

  @SuppressWarnings("unused")
  static PromotionsViewModel keepFieldType;
}
