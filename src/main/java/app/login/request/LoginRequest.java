/*
 * Describes the account login API call and decodes its reply as ResponseBean<LoginBean>, and it
 * stays non-final so PhoneLoginRequest can reuse the decoding.
 */
package app.login.request;

import app.net.BaseApiRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.login.bean.LoginBean;
import com.galravex.gamesdk.network.bean.ResponseBean;

public class LoginRequest extends BaseApiRequest<ResponseBean<LoginBean>> {
    @Override
    public String getApiPath() {
        return "/api/user/login";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new LoginType();
    }
}
