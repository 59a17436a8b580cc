/*
 * Type token describing a ResponseBean reply whose data type is left open.
 */
package app.changephone;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class SendSmsInIdTypeReference extends TypeReference<ResponseBean<?>> {}
