/*
 * Describes the promote-amount API call by giving the path it targets and the type that decodes
 * its reply.
 */
package app.login.request;

import app.net.BaseApiRequest;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;
import com.galravex.gamesdk.utils.bean.InitBean;

public final class PromoteAmountRequest extends BaseApiRequest<ResponseBean<InitBean>> {
    @Override
    public String getApiPath() {
        return "/api/user/getPromoteAmount";
    }

    @Override
    public TypeReference<ResponseBean<InitBean>> createTypeReference() {
        // A fresh PromoteAmountType is built on each call, and it tells Jackson to decode the
        // reply as ResponseBean<InitBean>.
        return new PromoteAmountType();
    }
}
