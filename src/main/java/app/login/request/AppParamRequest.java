/*
 * Describes the app-parameter API call by giving the path it is sent to and the type used to
 * decode its reply.
 */
package app.login.request;

import app.net.BaseApiRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;
import com.galravex.gamesdk.utils.bean.AlBean;

public final class AppParamRequest extends BaseApiRequest<ResponseBean<AlBean>> {
    @Override
    public String getApiPath() {
        return "/api/user/appParam";
    }

    @Override
    public TypeReference<ResponseBean<AlBean>> createTypeReference() {
        // A TypeReference subclass keeps the full generic type at runtime, so Jackson can build a
        // ResponseBean<AlBean>.
        return new AppParamType();
    }
}
