/*
 * Jackson type token for a ResponseBean of any data type.
 */
package app.changequestion;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

public final class ChangeMobileTypeReference extends TypeReference<ResponseBean<?>> {}
