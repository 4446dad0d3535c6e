/*
 * Carries the single navigation argument thirdLoginParams and converts it to and from a Bundle or
 * SavedStateHandle under the same key. Both readers fall back to an empty string when the key is
 * absent. They throw IllegalArgumentException when the key is present but holds null, so the
 * constructed value is never null.
 */
package com.talteno.phone.ui.user

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BindMobileFragmentArgs(
  val thirdLoginParams: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("thirdLoginParams", this.thirdLoginParams)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("thirdLoginParams", this.thirdLoginParams)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BindMobileFragmentArgs {
      // Sets the class loader before reading, so that values in the bundle are unmarshalled with
      // this app's classes.
      bundle.classLoader = BindMobileFragmentArgs::class.java.classLoader
      val __thirdLoginParams : String?
      if (bundle.containsKey("thirdLoginParams")) {
        __thirdLoginParams = bundle.getString("thirdLoginParams")
        if (__thirdLoginParams == null) {
          throw IllegalArgumentException("Argument \"thirdLoginParams\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key gives BindMobileFragmentArgs(""), which equals the default-constructed
        // value.
        __thirdLoginParams = ""
      }
      return BindMobileFragmentArgs(__thirdLoginParams)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BindMobileFragmentArgs {
      val __thirdLoginParams : String?
      if (savedStateHandle.contains("thirdLoginParams")) {
        __thirdLoginParams = savedStateHandle["thirdLoginParams"]
        if (__thirdLoginParams == null) {
          throw IllegalArgumentException("Argument \"thirdLoginParams\" is marked as non-null but was passed a null value")
        }
      } else {
        __thirdLoginParams = ""
      }
      return BindMobileFragmentArgs(__thirdLoginParams)
    }
  }
}
