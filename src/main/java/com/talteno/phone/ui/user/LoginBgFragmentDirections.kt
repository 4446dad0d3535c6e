/*
 * Builds navigation directions from the login background screen to the bind-mobile destination.
 * The private constructor and private action class mean callers only get a NavDirections through
 * the companion.
 */
package com.talteno.phone.ui.user

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talteno.phone.AppResources

class LoginBgFragmentDirections private constructor() {
  private data class ActionLoginBgFragmentToBindMobileFragment(
    public val thirdLoginParams: String = ""
  ) : NavDirections {
    public override val actionId: Int = AppResources.ViewIds.action_loginBgFragment_to_bindMobileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, holding an empty string when no argument was passed.
        result.putString("thirdLoginParams", this.thirdLoginParams)
        return result
      }
  }

  public companion object {
    public fun actionToBindMobile(thirdLoginParams: String = ""): NavDirections =
        ActionLoginBgFragmentToBindMobileFragment(thirdLoginParams)
  }
}
