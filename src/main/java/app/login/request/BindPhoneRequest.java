/*
 * Describes the phone-binding API call by giving its path and the TypeReference that decodes its
 * reply, a ResponseBean whose payload type is left open.
 */
package app.login.request;

import app.net.BaseApiRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class BindPhoneRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/api/user/bindPhone";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new BindPhoneType();
    }
}
