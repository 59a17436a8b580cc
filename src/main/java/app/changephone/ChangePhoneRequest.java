/*
 * Supplies the shared request base with the phone-change endpoint path and a type reference for
 * decoding the ResponseBean that comes back.
 */
package app.changephone;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

/**
 * 修改绑定手机请求
 */
public final class ChangePhoneRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/api/user/changePhone";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new ChangePhoneTypeReference();
    }
}
