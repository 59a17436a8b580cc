/*
 * Describes the password-change API call for the shared request base: the endpoint path, and the
 * type reference its ResponseBean reply is read through.
 */
package app.changepassword;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangePwdRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "api/user/changePwd";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new ChangePwdTypeReference();
    }
}
