/*
 * Describes the password-reset API call at the forgetPasswordV3 path, and its reply decodes
 * through ForgetPasswordType into a ResponseBean carrying a ChangePhoneBean.
 */
package app.login.request;

import app.net.BaseApiRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.login.bean.ChangePhoneBean;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ForgetPasswordRequest extends BaseApiRequest<ResponseBean<ChangePhoneBean>> {
    @Override
    public String getApiPath() {
        return "/api/user/forgetPasswordV3";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        // The declared return is wildcard-typed, but the instance built fixes the payload to
        // ChangePhoneBean.
        return new ForgetPasswordType();
    }
}
