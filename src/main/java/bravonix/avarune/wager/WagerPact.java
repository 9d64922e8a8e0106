/*
 * Lists the pact choices for a wager: HASTE shortens time, FURY raises health and damage, NONE
 * changes nothing.
 */
package bravonix.avarune.wager;

import java.util.Locale;

public enum WagerPact {
  NONE,
  HASTE,
  FURY;

  public String path() {
    return name().toLowerCase(Locale.ROOT);
  }

  public String translation() {
    return "wager.avarune.pact." + path();
  }

  public WagerPact next() {
    // Cycles in declaration order, so FURY wraps to NONE.
    return values()[(ordinal() + 1) % values().length];
  }

  public int seconds(int normal) {
    // 60 gives 42; 25 gives 17, raised to the floor of 20.
    return this == HASTE ? Math.max(20, normal * 7 / 10) : normal;
  }

  public double healthMultiplier() {
    return this == FURY ? 1.25 : 1.0;
  }

  public double damageMultiplier() {
    return this == FURY ? 1.15 : 1.0;
  }

  public static WagerPact parse(String name) {
    try {
      // Unknown names fall back to NONE.
      return WagerPact.valueOf(name.toUpperCase(Locale.ROOT));
    } catch (IllegalArgumentException ignored) {
      return NONE;
    }
  }
}
