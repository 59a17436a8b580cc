/*
 * Jackson type token for a ResponseBean with an unspecified data type.
 */
package app.changepassword;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangePwdTypeReference extends TypeReference<ResponseBean<?>> {}
