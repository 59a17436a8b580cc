/*
 * Jackson type token for reading a reply as a ResponseBean with any data type.
 */
package forgetpassword.handlers;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangePwdByMobileTypeReference extends TypeReference<ResponseBean<?>> {}
