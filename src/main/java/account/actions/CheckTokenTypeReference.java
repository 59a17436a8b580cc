/*
 * Reusable Jackson type token for a ResponseBean whose data is a LoginBean.
 */
package account.actions;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.login.bean.LoginBean;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class CheckTokenTypeReference extends TypeReference<ResponseBean<LoginBean>> {}
