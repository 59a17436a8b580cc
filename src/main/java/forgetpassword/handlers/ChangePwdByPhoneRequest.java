/*
 * Gives the shared request base the phone-based password-change path; each createTypeReference
 * call builds a new reference for reading the ResponseBean reply.
 */
package forgetpassword.handlers;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangePwdByPhoneRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/api/user/changePwdByPhone";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new ChangePwdByPhoneTypeReference();
    }
}
