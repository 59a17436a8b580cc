/*
 * Named TypeReference subclass that lets Jackson decode a ResponseBean<AlBean> with its generic
 * argument intact.
 */
package app.login.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;
import com.galravex.gamesdk.utils.bean.AlBean;

public final class AppParamType extends TypeReference<ResponseBean<AlBean>> {}
