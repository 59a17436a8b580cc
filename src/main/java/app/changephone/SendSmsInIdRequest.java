/*
 * Pairs the sendSmsInId endpoint path with the type reference used to read its ResponseBean reply,
 * for the shared request base to send.
 */
package app.changephone;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class SendSmsInIdRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/api/user/sendSmsInId";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new SendSmsInIdTypeReference();
    }
}
