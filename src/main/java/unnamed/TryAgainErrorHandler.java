/*
 * Response error handler that gives a generic try-again message from app resources and treats only
 * status 406 as not acceptable. Clearing the session ignores the flag and just calls
 * UserInfo.addSequenceDelay.
 */
package unnamed;

import ir.dradevo.kilid.app.BaseApplication;
import ir.dradevo.kilid.common.data.userinfo.UserInfo;

public class TryAgainErrorHandler implements ResponseErrorHandler {
    @Override
    public String getErrorMessage() {
        return BaseApplication.getContext().getString(R.string.alp_42447968_msg_try_again);
    }

    @Override
    public boolean isNotAcceptable(int statusCode) {
        return statusCode == 406;
    }

    @Override
    public void clearUserSession(boolean flag) {
        UserInfo.addSequenceDelay();
    }
}
