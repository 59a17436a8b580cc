/*
 * Captures ResponseBean<LoginBean> as a runtime type so Jackson can decode login replies.
 */
package app.login.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.login.bean.LoginBean;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class LoginType extends TypeReference<ResponseBean<LoginBean>> {}
