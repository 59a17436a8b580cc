/*
 * Holder for a role name, set once by its constructor and never changed.
 */
package com.galravex.gamesdk.utils.bean;

public class RoleBean {
    private String roleName;

    public RoleBean(String roleName) { this.roleName = roleName; }

    public String getRoleName() { return roleName; }
}
