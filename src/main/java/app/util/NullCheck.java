package app.util;

public abstract class NullCheck {
  // Throws ClassCastException for any non-null argument.
  public static void checkIsNull(Object obj) {
    if (obj == null)
      return;

    // The exception carries no message, so callers see only its type.
    throw new ClassCastException();
  }
}
