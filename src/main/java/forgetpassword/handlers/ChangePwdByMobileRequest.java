/*
 * Gives the shared request base the changePwdByMb endpoint path; each createTypeReference call
 * builds a new reference for reading the ResponseBean reply.
 */
package forgetpassword.handlers;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangePwdByMobileRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/user/changePwdByMb";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new ChangePwdByMobileTypeReference();
    }
}
