/*
 * Gives the shared request base the SMS-sending endpoint path and the type reference that its
 * ResponseBean reply is decoded with.
 */
package app.changephone;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

/**
 * 发送短信请求
 */
public final class SendSmsRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/api/user/sendSms";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new SendSmsTypeReference();
    }
}
