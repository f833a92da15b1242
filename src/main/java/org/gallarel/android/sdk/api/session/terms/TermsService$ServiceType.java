package org.gallarel.android.sdk.api.session.terms;

public enum TermsService$ServiceType {
  IntegrationManager,
  IdentityService;

  private static final kotlin.enums.EnumEntries<TermsService$ServiceType> $ENTRIES;

  static {
    // Built once from values(), so getEntries follows declaration order. Reordering constants
    // changes that order.
    $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  }

  /**
   * Returns a representation of an immutable list of all enum entries, in the order they're
   * declared.
   */
  public static kotlin.enums.EnumEntries<TermsService$ServiceType> getEntries() {
    return $ENTRIES;
  }
}
