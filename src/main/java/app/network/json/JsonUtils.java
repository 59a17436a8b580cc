/*
 * Shared Jackson mapper that skips JSON fields the target type lacks, plus a parse helper.
 */
package app.network.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonUtils {
    /**
     * A public non-final static, so other code can read this mapper directly or replace it.
     */
    public static ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * 解析失败时返回 null
     */
    public static Object fromJson(String json, TypeReference<?> type) {
        try {
            // The result is an untyped Object, so callers cast it to the type the token describes.
            return mapper.readValue(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
