package sdk.game.core.ui.password

import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity

/**
 * Function object that closes the given two-password screen when invoked.
 */
class SetNewTwoPasswordBackListener(private val activity: SetNewTwoPasswordActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
