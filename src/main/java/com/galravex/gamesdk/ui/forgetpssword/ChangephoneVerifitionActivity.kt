/*
 * Screen that only publishes itself in the companion activity field while alive; onDestroy clears
 * the field only if it still refers to this instance.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.app.Activity
import android.os.Bundle
import sdk.game.core.base.DialogHelper

class ChangephoneVerifitionActivity : DialogHelper() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    override fun onDestroy() {
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: Activity? = null
    }
}
