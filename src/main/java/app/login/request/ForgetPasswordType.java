/*
 * Captures ResponseBean<ChangePhoneBean> as a runtime type so Jackson can decode the
 * password-reset reply.
 */
package app.login.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.login.bean.ChangePhoneBean;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ForgetPasswordType extends TypeReference<ResponseBean<ChangePhoneBean>> {}
