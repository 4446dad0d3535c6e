package com.talteno.phone;

/** Drawables named outside the generated R class. */
public final class ImageResources {
  /** Small icon of the app's notifications. */
  public static final int NOTIFICATION_ICON = R.drawable.keep_alive_notification_icon;

  private ImageResources() {
  }
}
