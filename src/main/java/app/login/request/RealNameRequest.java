/*
 * Defines the real-name request by supplying its endpoint path and a type token describing the
 * ResponseBean reply.
 */
package app.login.request;

import app.net.BaseApiRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

/**
 * 实名认证请求
 */
public final class RealNameRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/api/user/realName";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        // Each call creates a new anonymous subclass, which keeps the generic type that erasure
        // would otherwise drop.
        return new TypeReference<ResponseBean<?>>() {};
    }
}
