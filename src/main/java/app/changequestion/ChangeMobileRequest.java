/*
 * Gives the shared request base the changeMb endpoint path; each createTypeReference call builds a
 * new reference for reading the ResponseBean reply.
 */
package app.changequestion;

import app.net.BaseApiRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangeMobileRequest extends BaseApiRequest<ResponseBean<?>> {
    @Override
    public String getApiPath() {
        return "/user/changeMb";
    }

    @Override
    public TypeReference<?> createTypeReference() {
        return new ChangeMobileTypeReference();
    }
}
