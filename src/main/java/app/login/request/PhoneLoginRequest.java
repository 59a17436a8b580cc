/*
 * Phone login uses the same reply type as LoginRequest, and only the path differs.
 */
package app.login.request;

public final class PhoneLoginRequest extends LoginRequest {
    @Override
    public String getApiPath() {
        return "/api/user/phoneLogin";
    }
}
