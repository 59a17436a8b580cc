/*
 * Captures a ResponseBean with an open payload type for Jackson decoding.
 */
package app.login.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class VerifyCodeV2Type extends TypeReference<ResponseBean<?>> {}
